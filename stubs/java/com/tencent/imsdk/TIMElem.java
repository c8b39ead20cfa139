/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): one element of a message (see TIMTextElem, TIMCustomElem). */
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
