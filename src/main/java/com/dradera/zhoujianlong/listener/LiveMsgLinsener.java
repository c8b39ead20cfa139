/*
 * Callback that delivers each LiveMessage to its implementer.
 */
package com.dradera.zhoujianlong.listener;

import com.dradera.zhoujianlong.bean.LiveMessage;

/**
 * 接收消息监听
 */
public interface LiveMsgLinsener {
    void onNewMessages(LiveMessage message);
}
