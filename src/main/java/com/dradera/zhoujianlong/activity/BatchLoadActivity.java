/*
 * Screen for choosing chapters of an album and queueing them for download. initData reads the book
 * id, cover, album name and chapter list from the starting Intent, then builds the list and its
 * adapter. The select-all checkbox rewrites the adapter's selection map. EventBus events keep the
 * count label, the checkbox state and downLoadList in step with picks made in the list. Pressing
 * download checks that something is picked and the network is up, asks for confirmation on mobile
 * data, and then toMyDownLoadView queues each chapter, records the book and opens
 * DownBookActivity.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.SXJLApplication;
import com.dradera.zhoujianlong.adapter.BatchLoadAdapter;
import com.dradera.zhoujianlong.bean.AlbumDetailBean;
import com.dradera.zhoujianlong.bean.LoadChapterBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.SelectEvent;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadManager;
import com.dradera.zhoujianlong.storage.database.GreenDaoManager;
import com.dradera.zhoujianlong.storage.database.bean.DownLoadBean;
import com.dradera.zhoujianlong.utils.FileUtils;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.NetworkUtils;
import com.dradera.zhoujianlong.utils.TXToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//批量下载，RecyclerView加载可选音频列表，获取全选。选择音频数量 ： 取消全选
public class BatchLoadActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.selected)
    TextView selected;

    private BatchLoadAdapter adapter;
    private TUIKitDialog tuiKitDialog;

    /**
     * Replaced by the Intent's list in initData, before the adapter is created, so the adapter
     * wraps that list and not this initial empty one.
     */
    private List<AlbumDetailBean.BookInfoBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();

    private int book_id;
    private String book_cover;
    private String albumName;
    /**
     * True after a SelectEvent reported fewer picks than the full list. It lets the checkbox
     * listener tell an uncheck caused by that event, where the adapter's own picks are kept, from
     * the user clearing everything.
     */
    private boolean isChange = false;
    private DownloadManager downloadManager = SXJLApplication.downloadManager;
    /**
     * Latest number of picked chapters, written by both the event handler and the checkbox
     * listener.
     */
    private int selectCount = 0;

    /**
     * Runs on the main thread because it changes views. Example with 10 chapters: size 3 unchecks
     * the box, and its listener keeps the adapter's map; size 10 checks the box, and its listener
     * marks all 10. setChecked triggers the listener only when the state actually changes. The
     * label is written last, so it always ends up showing the event's size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(SelectEvent event) {
        int size = event.getSize();
        if (size < bookArticlesBeans.size()) {
            // Must be set before setChecked(false), so that the listener it triggers reuses the
            // adapter's current picks instead of clearing them.
            isChange = true;
            checkbox.setChecked(false);
        } else {
            checkbox.setChecked(true);
            isChange = false;
        }
        selectCount = size;
        selected.setText("已选" + size + "项");
    }

    /**
     * Chapters picked for download, filled only by the list event below and consumed by the
     * download button.
     */
    private List<AlbumDetailBean.BookInfoBean.BookArticlesBean> downLoadList = new ArrayList<>();

    /**
     * Copies the posted list instead of keeping a reference to it. removeStickyEvent drops the
     * sticky copy of this event type, so a later subscriber does not receive this old selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(List<AlbumDetailBean.BookInfoBean.BookArticlesBean> list) {
        downLoadList.clear();
        downLoadList.addAll(list);
        MyLogger.i("downLoadList", "downLoadList---\n" + JSON.toJSONString(downLoadList) + "\nsize---" + downLoadList.size());
        EventBus.getDefault().removeStickyEvent(list.getClass());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_load;
    }

    @Override
    protected void initView() {//初始化控件
        titleBarText.setText("批量下载");
    }

    @Override
    protected void initData() {//初始化数据
        // -1 is the value when the Intent carries no book_id.
        book_id = getIntent().getIntExtra("book_id", -1);
        book_cover = getIntent().getStringExtra("book_cover");
        albumName = getIntent().getStringExtra("albumName");

        // Arrives as a Serializable extra. The log line below calls size() on it, so the Intent
        // must include this extra.
        bookArticlesBeans = (List<AlbumDetailBean.BookInfoBean.BookArticlesBean>) getIntent().getSerializableExtra("BookArticlesBean");
        MyLogger.i("bookArticlesBeans", JSON.toJSONString(bookArticlesBeans) + "\n--size--" + bookArticlesBeans.size());

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//创建布局管理

        adapter = new BatchLoadAdapter(bookArticlesBeans);

        recyclerView.setAdapter(adapter);

        // Rebuilds the adapter's selection map, keyed by chapter position. When checked, every
        // position maps to true and the count is the list size. When the user unchecks (isChange
        // false), every position maps to false and the count is 0. When unchecked by a partial
        // SelectEvent (isChange true), the adapter's existing map is reused and its size is the
        // count.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    HashMap<Integer, Boolean> map = new HashMap<>();
                    if (isChecked) {
                        // A full check ends the partial state, so a later uncheck by the user
                        // clears every pick.
                        isChange = false;
                    }
                    int count = 0;
                    for (int i = 0; i < bookArticlesBeans.size(); i++) {
                        if (isChecked) {
                            map.put(i, true);
                            count++;
                        } else {
                            if (!isChange) {
                                map.put(i, false);
                                count = 0;
                            } else {
                                map = adapter.getMap();
                                count = map.size();
                            }
                        }
                    }
                    selectCount = count;
                    selected.setText("已选" + count + "项");
                    adapter.setMap(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.download, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download:
                // The checks run in order: an empty pick shows a prompt, no network shows a toast,
                // mobile data opens a confirmation dialog, and any other network queues the
                // downloads at once.
                if (downLoadList != null && downLoadList.size() > 0) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {//判断网络状态，网络不可以用
                        if (NetworkUtils.isActiveNetworkMobile(activity)) {//移动网络
                            // Kept in a field so the button callbacks can dismiss the same dialog.
                            tuiKitDialog = new TUIKitDialog(activity);
                            tuiKitDialog.builder().setCancelable(true).setCancelOutside(true)
                                    .setTitle("当前处于移动网络，下载将消耗较多流量，是否继续下载？")
                                    .setDialogWidth(0.75f)
                                    .setPositiveButton("继续下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tuiKitDialog.dismiss();
                                            toMyDownLoadView();
                                        }
                                    })
                                    .setNegativeButton("取消下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tuiKitDialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            toMyDownLoadView();
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("网络不可用");
                    }
                } else {
                    TXToastUtil.getInstatnce().showMessage("请选择要下载的章节");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    /**
     * For each picked chapter, the target path is the album's folder under Constants.AUDIO_DIR
     * plus an mp3 name made from the section title. A LoadChapterBean copies the chapter's id,
     * title, audio, index, durations and size, is marked as not yet loaded, and is passed to
     * addNewDownload. A DbException on one chapter shows a toast, and the loop continues with the
     * next chapter.
     */
    private void toMyDownLoadView() {
        for (int j = 0; j < downLoadList.size(); j++) {
            String path = FileUtils.mkdirs(Constants.AUDIO_DIR + albumName + "/") + FileUtils.getMp3FileName(downLoadList.get(j).getSection_title());
            try {
                LoadChapterBean loadChapterBean = new LoadChapterBean();
                loadChapterBean.setAudioId(downLoadList.get(j).getId());
                loadChapterBean.setAudioName(downLoadList.get(j).getSection_title());
                loadChapterBean.setAudioPath(downLoadList.get(j).getAudio());
                loadChapterBean.setAudioIndex(downLoadList.get(j).getSection_index());
                loadChapterBean.setAudioDuration(downLoadList.get(j).getDuration());
                loadChapterBean.setAudioDurationtime(downLoadList.get(j).getDurationtime());
                loadChapterBean.setAudioFilesize(downLoadList.get(j).getFilesize());
                loadChapterBean.setIsLoad(false);
                downloadManager.addNewDownload(book_id, albumName, book_cover, loadChapterBean, path,
                        true, true, null);
            } catch (DbException e) {//捕获异常
                e.printStackTrace();
                TXToastUtil.getInstatnce().showMessage("下载失败");
            }
        }
        // Runs once after the loop, whatever happened to each chapter. book_id is turned into a
        // Long through its string form, for example 42 becomes "42" and then 42L.
        GreenDaoManager.getInstance().insertDownLoadBean
                (new DownLoadBean(Long.valueOf(String.valueOf(book_id)), albumName, book_cover));

        // Opens the download list for this book and then closes this screen, so going back does
        // not return to the selection.
        startActivity(new Intent(activity, DownBookActivity.class)
                .putExtra("book_id", book_id).putExtra("book_cover", book_cover));
        TXToastUtil.getInstatnce().showMessage("已添加到下载任务");
        finish();
    }

}
