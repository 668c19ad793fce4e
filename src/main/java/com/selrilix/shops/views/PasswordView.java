package com.selrilix.shops.views;

/**
 *
 * 密码视图接口
 */
interface PasswordView {

    /**
     * 设置输入类型（数字、文本、文本可见、WEB文本)
     *
     * @param passwordType 输入类型
     * @see PasswordType
     */
    void setPasswordType(PasswordType passwordType);

    /**
     * 密码是否可见
     *
     * @param visible 是否可见
     */
    void setPasswordVisibility(boolean visible);

    /**
     * 切换密码是否可见
     */
    void togglePasswordVisibility();

    /**
     * 设置密码改变监听
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    /**
     * 获取密码
     */
    String getPassWord();

    /**
     * 清除密码
     */
    void clearPassword();

    /**
     * 设置密码
     *
     * @param text 密码
     */
    void setPassword(String text);
}
