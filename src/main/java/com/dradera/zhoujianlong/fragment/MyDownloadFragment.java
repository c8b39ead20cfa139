/*
 * Builds the book list on the device from download records instead of a request, so the base
 * endpoint is null and login is never checked. loadBooks groups the records by book id in the
 * order they are first seen, and openBook passes that id back as an int to the downloads screen.
 */
package com.dradera.zhoujianlong.fragment;

import android.content.Intent;

import com.dradera.zhoujianlong.activity.DownBookActivity;
import com.dradera.zhoujianlong.bean.WaterfallData;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadInfo;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 个人中心：下载. The albums with downloaded or downloading chapters, read from the download
 * manager on this device (no login needed); a tap opens the album's downloads.
 */
public class MyDownloadFragment extends BookListFragment {

    public MyDownloadFragment() {
        super(null, 0);
    }

    @Override
    protected void loadBooks() {
        // The LinkedHashMap keeps albums in the order their first record appears, and that first
        // record also supplies the name and cover.
        Map<Integer, WaterfallData.ResultsBean> albums = new LinkedHashMap<>();
        Map<Integer, Integer> counts = new HashMap<>();
        for (DownloadInfo info : DownloadService.getDownloadManager(activity).getDownloadInfoList()) {
            if (!albums.containsKey(info.getBookId())) {
                WaterfallData.ResultsBean album = new WaterfallData.ResultsBean();
                album.book_id = String.valueOf(info.getBookId());
                album.book_name = info.getAlbumName();
                album.book_img = info.getBookCover();
                albums.put(info.getBookId(), album);
            }
            // Counts every record, finished or not; for example, an album with 5 done and 2
            // waiting chapters shows 共7集.
            counts.merge(info.getBookId(), 1, Integer::sum);
        }
        for (Map.Entry<Integer, WaterfallData.ResultsBean> e : albums.entrySet()) {
            e.getValue().book_sectcount = "共" + counts.get(e.getKey()) + "集";
        }
        showBooks(new ArrayList<>(albums.values()));
    }

    @Override
    protected void openBook(WaterfallData.ResultsBean book) {
        // book_id was made above with String.valueOf of an int, so parseInt gets the same int
        // back.
        startActivity(new Intent(activity, DownBookActivity.class).putExtra("book_id", Integer.parseInt(book.book_id)));
    }
}
