package com.dradera.zhoujianlong.service.xutilsdownload;

import android.content.Context;

/**
 * Holds the app's one DownloadManager.
 */
public class DownloadService {

    private static DownloadManager downloadManager;

    private DownloadService() {
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }
}
