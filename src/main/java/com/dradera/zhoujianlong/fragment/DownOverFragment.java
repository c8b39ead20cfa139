/*
 * Lists one album's chapters by filtering the download manager's full list on album id and on
 * shows, and keeps the list current while downloads run. updateView calls refresh, which rebuilds
 * the list and reschedules itself on the RecyclerView every second while any of the album's
 * chapters is waiting or loading. onPause removes the pending call so polling stops while the
 * screen is paused. Subclasses decide which chapters appear through shows, the second text line
 * through stateText, and the tap action through onChapterClick.
 */
package com.dradera.zhoujianlong.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.PlayerDetailActivity;
import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadInfo;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadService;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载: the downloaded chapters of the album in the "book_id" argument (int), from the download
 * manager. A tap plays the chapter (AudioPlayer takes the downloaded file) and opens the player.
 */
public class DownOverFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private final List<DownloadInfo> chapters = new ArrayList<>();
    private BaseQuickAdapter<DownloadInfo, BaseViewHolder> adapter;
    /**
     * Defaults to -1 when the argument is missing.
     */
    private int book_id;
    /**
     * Kept as one instance so that removeCallbacks can cancel the exact Runnable that postDelayed
     * queued.
     */
    private final Runnable refresher = this::refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        book_id = getArguments().getInt("book_id", -1);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<DownloadInfo, BaseViewHolder>(R.layout.item_down_chapter, chapters) {
            @Override
            protected void convert(BaseViewHolder helper, DownloadInfo item) {
                helper.setText(R.id.tv_chapter_name, item.getChapterName());
                helper.setText(R.id.tv_chapter_state, stateText(item));
            }
        };
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        adapter.setOnItemClickListener((a, v, position) -> onChapterClick(chapters.get(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void updateView() {
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerView.removeCallbacks(refresher);
    }

    /**
     * Reads the album's chapters again; while any of them is still waiting or loading, it reads
     * them again a second later, so finished downloads move from one tab to the other.
     */
    private void refresh() {
        boolean active = false;
        chapters.clear();
        for (DownloadInfo info : DownloadService.getDownloadManager(activity).getDownloadInfoList()) {
            if (info.getBookId() != book_id) {
                continue;
            }
            if (shows(info)) {
                chapters.add(info);
            }
            // Checks every chapter of the album, not just the ones shown, so the finished tab also
            // keeps polling while others load and picks them up when they complete.
            active |= info.getState() == DownloadInfo.State.WAITING || info.getState() == DownloadInfo.State.LOADING;
        }
        adapter.notifyDataSetChanged();
        // Removing before posting keeps at most one refresh pending, even when updateView and a
        // scheduled run overlap.
        recyclerView.removeCallbacks(refresher);
        if (active) {
            recyclerView.postDelayed(refresher, 1000);
        }
    }

    protected boolean shows(DownloadInfo info) {
        return info.getState() == DownloadInfo.State.SUCCESS;
    }

    protected String stateText(DownloadInfo info) {
        // Durations are stored in seconds; for example, 95 becomes 95000 ms before formatTime.
        return UIUtils.formatTime(info.getChapterDurationtime() * 1000L);
    }

    protected void onChapterClick(DownloadInfo info) {
        Music music = new Music();
        music.setAlbumId((long) info.getBookId());
        music.setAlbumName(info.getAlbumName());
        music.setType(1);
        music.setChapterId(info.getChapterId());
        music.setChapterName(info.getChapterName());
        music.setChapterIndex(info.getChapterIndex());
        music.setAudioPath(info.getDownloadUrl());
        music.setDuration(info.getChapterDurationtime() * 1000L);
        music.setFilesize(info.getChapterFilesize());
        AudioPlayer.get().addAndPlay(music);
        // The player screen is given book_id as a String extra, so the int id is converted here.
        startActivity(new Intent(activity, PlayerDetailActivity.class).putExtra("book_id", String.valueOf(info.getBookId())));
    }
}
