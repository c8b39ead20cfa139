/* Stand-in for the OpenInstall SDK's com.fm.openinstall.listener.AppInstallAdapter (not served here): told the
 * install's channel and data. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
