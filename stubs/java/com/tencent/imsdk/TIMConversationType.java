/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): kind of conversation. Only group chats are used by the app, so only they are kept. */
package com.tencent.imsdk;

public enum TIMConversationType {
    /** group chat; the peer is a group id */
    Group
}
