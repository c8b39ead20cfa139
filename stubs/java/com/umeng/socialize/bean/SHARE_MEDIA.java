/* Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served here): the platforms the
 * app signs in with and shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
