/*
 * Input kinds that a PasswordView takes through setPasswordType.
 */
package com.selrilix.shops.views;

/**
 *
 * 密码输入类型 输入类型（数字、文本、文本可见、WEB文本)
 */
public enum PasswordType {

    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB
}
