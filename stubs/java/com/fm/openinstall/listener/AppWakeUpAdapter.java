/* Stand-in for the OpenInstall SDK's com.fm.openinstall.listener.AppWakeUpAdapter (not served here): told the
 * channel and data of the link that opened the app. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
