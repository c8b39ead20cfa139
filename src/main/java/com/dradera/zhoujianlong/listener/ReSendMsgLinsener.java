/*
 * Callback taking the list position of the item to resend.
 */
package com.dradera.zhoujianlong.listener;

public interface ReSendMsgLinsener {
    void onResendMsg(int position);
}
