package ui.dialog;

/**
 * @desp: 底部弹窗提示/选择框回调接口(三选一)
 */
public interface ThreeOptionCallback {
    /**
     * 回调
     *
     * @param result 选中的选项
     *               1:中间
     *               2:底部
     *               3:顶部
     */
    void onCallBack(int result);
}
