/*
 * Reuses the downloaded-chapters screen with the selection reversed: every chapter not yet SUCCESS
 * is listed with its state, and a tap does nothing.
 */
package com.dradera.zhoujianlong.fragment;

import com.dradera.zhoujianlong.service.xutilsdownload.DownloadInfo;

/**
 * 下载中: the album's chapters that are waiting, loading or failed, with their state.
 */
public class DownIngFragment extends DownOverFragment {

    @Override
    protected boolean shows(DownloadInfo info) {
        return info.getState() != DownloadInfo.State.SUCCESS;
    }

    @Override
    protected String stateText(DownloadInfo info) {
        switch (info.getState()) {
            case WAITING:
                return "等待下载";
            case LOADING:
                return "下载中";
            // Any state other than WAITING or LOADING reaches here, and it is shown as failed.
            default:
                return "下载失败";
        }
    }

    @Override
    protected void onChapterClick(DownloadInfo info) {
    }
}
