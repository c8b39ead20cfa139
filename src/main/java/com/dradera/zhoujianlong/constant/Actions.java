/*
 * Two string constants naming intent actions: a system volume change and an app stop.
 */
package com.dradera.zhoujianlong.constant;

public interface Actions {

    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    String ACTION_STOP = "com.dradera.zhoujianlong.ACTION_STOP";

}
