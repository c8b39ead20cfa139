package com.hjq.xtoast;

/**
 * @variable: XToast:OnEventListener.java
 * @description: 吐司  点击形式
 * @description: 捕捉点击事件
 */
public interface OnEventListener {

    /**
     * Called with no arguments, so a listener gets no details about the event.
     */
    void onEvent();
}
