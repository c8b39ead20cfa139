/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): receives new messages, on the main thread (see TIMManager.addMessageListener). */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /** @return true to stop passing the messages on to the listeners registered after this one */
    boolean onNewMessages(List<TIMMessage> msgs);
}
