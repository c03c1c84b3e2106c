package profile.edit;

/**
 * @desp: 图片选择器监听
 */
public interface ImageSelectCallback {
    /**
     * 刷新图片
     *
     * @param action 刷新的行为
     */
    void refreshImage(int action);

    /**
     * 个人信息的修改
     */
    void refreshUserInfo(ProfileField field, Object value);
}
