package ui.dialog;

/**
 * @desp: 回调函数2
 */
public interface ResultCallback2 {
    /**
     * @param result 返回状态
     */
    void onCallBack(int result);
}
