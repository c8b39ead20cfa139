/* Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareConfig (not served here): share and sign-in
 * options; the stand-in has only the one the app sets. */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /** Whether fetching a profile asks the platform to authorize again first. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        this.needAuthOnGetUserInfo = needAuth;
        return this;
    }
}
