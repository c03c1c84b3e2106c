/*
 * Shows a bottom-aligned sheet that offers to take a photo, pick from the album, or cancel.
 * Choosing the photo row reports action 161 to the ImageSelectCallback, and the album row reports
 * 160; either choice then closes the sheet. Cancel and touches outside only close it.
 */
package profile.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

/**
 * @desp: 头像选择器
 */
public class PortraitPickerDialog extends Dialog implements View.OnClickListener
{
    private Context context;

    private int mode = 1;

    private int maxCount = 16;

    private ImageSelectCallback listener;

    /**
     * listener stays null with this constructor, yet onClick calls it for the photo and album
     * rows.
     */
    public PortraitPickerDialog(Context context, int theme){
        super(context, theme);
        this.context = context;
    }

    public PortraitPickerDialog(Context context, int theme, ImageSelectCallback listener){
        this(context, theme);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A switch on view ids needs those ids to be compile-time constants, as they are in an
        // application module's R class.
        switch (v.getId()) {
            case R.id.rlay_album:
                //点击从相册选择
                listener.refreshImage(160);
                // The callback runs before dismiss, so the receiver acts while the sheet is still
                // open.
                dismiss();
                break;
            case R.id.rlay_cancel:
                dismiss();
                break;
            case R.id.rlay_photo:
                //点击拍照
                listener.refreshImage(161);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mRootView = View.inflate(context, R.layout.dialog_portrait, null);
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //底部对齐
        lp.gravity = Gravity.BOTTOM;
        //计算dialog的高度和宽度
        lp.height = DensityUtil.getInstance().dpToPxWithDpi(250f, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(320f, context);
        window.setAttributes(lp);
        RelativeLayout mPhotoLayout = (RelativeLayout) mRootView.findViewById(R.id.rlay_photo);
        RelativeLayout mAlbumLayout = (RelativeLayout) mRootView.findViewById(R.id.rlay_album);
        RelativeLayout mCancelLayout = (RelativeLayout) mRootView.findViewById(R.id.rlay_cancel);
        // All three rows share this dialog as their listener and are told apart by id in onClick.
        mAlbumLayout.setOnClickListener(this);
        mPhotoLayout.setOnClickListener(this);
        mCancelLayout.setOnClickListener(this);
    }
}
