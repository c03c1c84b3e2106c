package interfaces.heweather.com.interfacesmodule.request;

import android.graphics.Bitmap;

/**
 * Description: 图片回调接口
 */
public interface BitmapCallback {
    /**
     * 获取图片完成
     */
    void onBitmap(Bitmap bitmap);

    /**
     * 获取图片失败
     */
    void onFailure(Throwable throwable);
}
