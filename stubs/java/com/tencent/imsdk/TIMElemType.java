/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): kind of a message element. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom
}
