/*
 * Callback with separate methods for clicked email addresses and phone numbers.
 */
package com.dradera.zhoujianlong.listener;

/**
 * 电话号码和邮箱点击监听器
 *
 */
public interface OnTextViewClickListener {
    void onEmailClick(String email);
    void onPhoneClick(String phone);
}
