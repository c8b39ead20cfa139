/*
 * Lets the user pick chapters of one book and queue them for download. initData reads the book id,
 * cover, album name and chapter list from the DownLoadDataHolder singleton and shows the chapters
 * in a RecyclerView, while the chapters actually queued arrive separately as a List event over
 * EventBus. The download button checks the selection and the network, then requests storage
 * permissions. permissionSuccess asks for confirmation on mobile data, adds each chapter to the
 * shared DownloadManager with a file under the album folder, records the book in the GreenDao
 * database, opens DownBookActivity and closes this screen.
 */
package com.dradera.zhoujianlong.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.SXJLApplication;
import com.dradera.zhoujianlong.adapter.BatchLoadBookAdapter;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.bean.DownLoadDataHolder;
import com.dradera.zhoujianlong.bean.LoadChapterBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.SelectEvent;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadManager;
import com.dradera.zhoujianlong.storage.database.GreenDaoManager;
import com.dradera.zhoujianlong.storage.database.bean.DownLoadBean;
import com.dradera.zhoujianlong.utils.ClickUtil;
import com.dradera.zhoujianlong.utils.FileUtils;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.NetworkUtils;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简介：批量下载书籍
 */
public class BatchLoadBookActivity extends BaseActivity {

    TextView titleBar;
    RecyclerView recyclerView;
    TextView tvAllCheck;

    private BatchLoadBookAdapter adapter;
    /**
     * Replaced in initData by the holder's list, which the adapter shows and the select-all loop
     * sizes its map from.
     */
    private List<BookInfoData.ResultsBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();
    private String book_id;
    private String book_cover;
    private String albumName;
    /**
     * Taken from the application's static field.
     */
    private DownloadManager downloadManager = SXJLApplication.downloadManager;

    //是否全选了
    private boolean isAllCheck;
    /**
     * Set by the select-all click and by SelectEvent but only logged; the download checks use
     * downLoadList, and isAllCheck above tracks which way the last select-all click went.
     */
    private int selectCount = 0;
    private MyDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_load_book;
    }

    @Override
    protected void initView() {
        titleBar.setText("下载");
    }

    @Override
    protected void initData() {

        book_id = DownLoadDataHolder.getInstance().getBook_id();
        book_cover = DownLoadDataHolder.getInstance().getBook_cover();
        albumName = DownLoadDataHolder.getInstance().getAlbumName();
        bookArticlesBeans = DownLoadDataHolder.getInstance().getDownList();
        MyLogger.i("bookArticlesBeans", "size--" + bookArticlesBeans.size() + "\ndata---" + JSON.toJSONString(bookArticlesBeans));
        initRecyclerView();
    }

    /**
     * EventBus接受消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(SelectEvent event) {
        selectCount = event.getSize();
    }

    /**
     * 待下载列表
     */
    private List<BookInfoData.ResultsBean.BookArticlesBean> downLoadList = new ArrayList<>();

    /**
     * Fills downLoadList, the only source the download button and toMyDownLoadView read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(List<BookInfoData.ResultsBean.BookArticlesBean> event) {
        // Cleared and refilled, so each event replaces the whole selection instead of adding to
        // it.
        downLoadList.clear();
        downLoadList.addAll(event);
        MyLogger.i("downLoadList", "downLoadList---" + JSON.toJSONString(downLoadList));
        MyLogger.i("downLoadList", "downLoadList---size---" + downLoadList.size());
        // Removes the sticky copy kept for the event's runtime class, such as ArrayList, so it is
        // not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event.getClass());
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BatchLoadBookAdapter(bookArticlesBeans);
        // 设置adapter
        recyclerView.setAdapter(adapter);
    }

    /**
     * One handler for all three clickable views bound in the view binder, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_all_select:
                try {
                    // With 5 chapters and isAllCheck false, keys 0 to 4 get true, count is 5, the
                    // label becomes 反选 and isAllCheck turns true; the next click sets all five
                    // false, count 0 and the label 全选. With no chapters the label is left
                    // unchanged, but isAllCheck still flips.
                    HashMap<Integer, Boolean> map = new HashMap<>();
                    int size = bookArticlesBeans.size();
                    int count = 0;
                    for (int i = 0; i < size; i++) {
                        if (!isAllCheck) {//反选
                            tvAllCheck.setText("反选");
                            map.put(i, true);
                            count++;
                        } else {//全选
                            tvAllCheck.setText("全选");
                            map.put(i, false);
                        }
                    }
                    isAllCheck = !isAllCheck;
                    selectCount = count;
                    adapter.setMap(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_down_book:
                MyLogger.i("downLoadList", "selectCount---" + selectCount);
                // Checks run in this order: a fast-click guard, at least one chapter in
                // downLoadList, at most ten chapters (11 shows the batch toast and returns), then
                // network availability. Only then are the two storage permissions requested, and
                // the download itself starts from permissionSuccess.
                if (ClickUtil.isNotFastClick()) {
                    if (downLoadList != null && downLoadList.size() > 0) {
                        if (downLoadList.size() > 10) {
                            TXToastUtil.getInstatnce().showMessage("单次可下载10章哦，请分批下载~");
                            return;
                        }
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            requestPermission(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        } else {
                            TXToastUtil.getInstatnce().showMessage("网络不可用");
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请选择要下载的章节");
                    }
                }
                break;
        }
    }

    @Override
    public void permissionSuccess() {
        super.permissionSuccess();
        downLoadBook();
    }

    @Override
    public void permissionFail() {
        super.permissionFail();
        TXToastUtil.getInstatnce().showMessage("授权存储权限后方可进行下载!");
    }

    private void downLoadBook() {
        // On a mobile connection the download waits for the 继续下载 button, and cancelling only
        // closes the dialog and leaves the screen open; on other connections it starts at once.
        if (NetworkUtils.isActiveNetworkMobile(activity)) {
            dialog = new MyDialog(activity);
            dialog.builder()
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle("当前处于移动网络，下载将消耗较多流量，是否继续下载？")
                    .setDialogWidth(0.75f)
                    .setPositiveButton("继续下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            toMyDownLoadView();
                        }
                    })
                    .setNegativeButton("取消下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            toMyDownLoadView();
        }
    }

    /**
     * 开始下载
     */
    private void toMyDownLoadView() {
        // Each chapter's file goes in the album's folder under Constants.AUDIO_DIR and is named
        // from its section title. Its id, title, audio address, index, durations and size go into
        // a LoadChapterBean marked not yet loaded.
        for (int i = 0; i < downLoadList.size(); i++) {
            //根据专辑名称创建文件夹，按章节名称生成文件名
            String path = Constants.AUDIO_DIR + albumName + "/";
            String fileDirName = FileUtils.mkdirs(path);
            String mp3FileName = FileUtils.getMp3FileName(downLoadList.get(i).section_title);
            String target = fileDirName + mp3FileName;
            try {
                LoadChapterBean loadChapterBean = new LoadChapterBean();
                loadChapterBean.setAudioId(downLoadList.get(i).id);
                loadChapterBean.setAudioName(downLoadList.get(i).section_title);
                loadChapterBean.setAudioPath(downLoadList.get(i).audio);
                loadChapterBean.setAudioIndex(downLoadList.get(i).section_index);
                loadChapterBean.setAudioDuration(downLoadList.get(i).duration);
                loadChapterBean.setAudioDurationtime(downLoadList.get(i).durationtime);
                loadChapterBean.setAudioFilesize(downLoadList.get(i).filesize);
                loadChapterBean.setIsLoad(false);
                downloadManager.addNewDownload(Integer.parseInt(book_id), albumName, book_cover, loadChapterBean, target,
                        true, true, null);
            } catch (DbException e) {
                // A DbException for one chapter shows 下载失败, and the loop moves on to the next
                // chapter.
                e.printStackTrace();
                TXToastUtil.getInstatnce().showMessage("下载失败");
            }
        }

        //保存下载的信息
        GreenDaoManager.getInstance().insertDownLoadBean(new DownLoadBean(Long.valueOf(book_id), albumName, book_cover));
        //跳到下载页面
        startActivity(new Intent(activity, DownBookActivity.class)
                .putExtra("book_id", Integer.parseInt(book_id)));
        // The book record, the jump to DownBookActivity and this toast all happen after the loop
        // even when some chapters failed; finish then closes this screen, so going back skips it.
        TXToastUtil.getInstatnce().showMessage("已添加到下载任务");
        finish();

    }
}
