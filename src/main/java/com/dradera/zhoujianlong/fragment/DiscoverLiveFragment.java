/*
 * Lists live streams in a two-column grid with pull-to-refresh and paged load-more, and opens a
 * stream according to its status. updateView, each LoginEvent and a pull refresh set offsetNum to
 * 0 and refreshType to true before they call requestliveList; load-more keeps offsetNum and sets
 * refreshType to false. requestliveList sends a GET whose path carries userId, offsetNum and
 * countNum. The Handler reads the next offset and the total from the reply and then either
 * replaces or extends list, the list the adapter was built with. Constants.isTypeAnchor and
 * IsAnchorEvent show or hide ll_anchor_mode.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.LiveOverActivity;
import com.dradera.zhoujianlong.activity.LiveRecordActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.PublishLivingActivity;
import com.dradera.zhoujianlong.activity.SearchLiveActivity;
import com.dradera.zhoujianlong.activity.WatchLivingActivity;
import com.dradera.zhoujianlong.adapter.DiscoverLiveAdapter;
import com.dradera.zhoujianlong.bean.LiveListBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.IsAnchorEvent;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverLiveFragment extends BaseFragment {

    @BindView(R.id.ll_anchor_mode)
    LinearLayout ll_anchor_mode;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private DiscoverLiveAdapter adapter;
    public static DiscoverLiveFragment newInstance() {
        return new DiscoverLiveFragment();
    }

    /**
     * Given to the adapter; the handler clears and refills this same instance instead of assigning
     * a new list.
     */
    private List<LiveListBean.ResultBean> list =new ArrayList<>();
    /**
     * Stays "0" until requestliveList runs while a user is logged in, and nothing resets it
     * afterwards, so it keeps the last logged-in user's id.
     */
    private String userId ="0";
    //分页偏移
    private int offsetNum = 0;
    //每页数量
    private int countNum = 20;
    /**
     * A successful response replaces the list when true and appends when false.
     */
    private boolean refreshType; //false底部刷新，true 顶部刷新
    /**
     * Total from the last successful reply, 0 before any reply arrives; load-more compares
     * offsetNum against it.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_live;
    }

    /**
     * Sets the anchor row's visibility from the static flag; later changes arrive through
     * IsAnchorEvent.
     */
    @Override
    protected void initData() {
        if (Constants.isTypeAnchor){
            ll_anchor_mode.setVisibility(View.VISIBLE);
        }else {
            ll_anchor_mode.setVisibility(View.GONE);
        }
    }

    /**
     * The Object subscriber below also receives IsAnchorEvent posts but ignores them, so only this
     * method toggles the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(IsAnchorEvent event){
        MyLogger.i("isAnchorEvent","isAnchorEvent---"+ JSON.toJSONString(event));
        if(event!=null){
            if (event.isAnchor()){
                ll_anchor_mode.setVisibility(View.VISIBLE);
            }else {
                ll_anchor_mode.setVisibility(View.GONE);
            }
        }
    }
    /**
     * A login restarts paging at offset 0 and replaces the list, so userId and the streams shown
     * follow the new user.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object object){
        if (object instanceof LoginEvent) {
            LoginEvent event = (LoginEvent) object;
            if(event!=null){
                offsetNum = 0;
                refreshType = true;
                requestliveList();
            }
        }
    }



    @Override
    protected void initView(View view) {

        initRecyclerView();
    }

    @Override
    protected void updateView() {
        // Restarts paging from the first page, replacing the list.
        offsetNum = 0;
        refreshType = true;
        requestliveList();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        adapter = new DiscoverLiveAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload is posted 150 ms later, but finishRefresh runs at once, so the
                // refresh header closes without waiting for the network; the progress dialog
                // covers the wait.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType =true;
                        offsetNum =0;
                        requestliveList();
                    }
                }, 150);

                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType =false;
                        // offsetNum holds the next offset from the last reply. For example, with a
                        // total of 45, a next offset of 60 shows the no-more toast, while 40 sends
                        // a request with offset 40. Because the comparison is strict, an offsetNum
                        // equal to total still sends a request.
                        if(offsetNum>total){
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据");
                            refreshLayout.resetNoMoreData();
                        }else{
                            requestliveList();
                        }
                    }
                }, 150);
                // Like finishRefresh, this runs at once rather than after the reply arrives.
                refreshLayout.finishLoadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(UIUtils.isLogin(activity)){
                    // Status 0 only shows a toast, 1 opens the viewer, and 2 opens the replay
                    // screen when a video url exists; any other status does nothing.
                    if(list.get(position).getStatus()==0){ // 直播未开始
                        TXToastUtil.getInstatnce().showMessage("直播未开始");
                    }else if(list.get(position).getStatus()==1){ // 直播中
                        // Tapping your own running stream does nothing, because its user_id equals
                        // userId.
                        if(!TextUtils.equals(list.get(position).getUser_id(),userId)){
                            startActivity(new Intent(activity, WatchLivingActivity.class).
                                    putExtra("liveId", list.get(position).getId()).
                                    putExtra("pull_url", list.get(position).getPull_url()).
                                    putExtra("tim_group_id", list.get(position).getTim_group_id())
                            );
                        }
                    }else if(list.get(position).getStatus()==2){ // 直播录播
                        if(!TextUtils.isEmpty(list.get(position).getVideo_url())){
                            boolean isAnchorCome =false;
                            // isAnchorCome is true only when the replay belongs to the current
                            // userId.
                            if(TextUtils.equals(list.get(position).getUser_id(),userId)){
                                isAnchorCome=true;
                            }
                            startActivity(new Intent(activity, LiveOverActivity.class).
                                    putExtra("isAnchorCome", isAnchorCome).
                                    putExtra("liveId", list.get(position).getId()).
                                    putExtra("liveTitle", list.get(position).getTitle()).
                                    putExtra("video_url", list.get(position).getVideo_url())
                            );
                        }else{
                            TXToastUtil.getInstatnce().showMessage("播放地址有误!");
                        }
                    }
                }else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

    }

    /**
     * userId is refreshed only while a user is logged in, and the path uses the current offsetNum,
     * so callers must set offsetNum and refreshType before calling this.
     */
    private void requestliveList(){
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if(UIUtils.isLogin(activity)){
            userId=UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        InterfaceManager.executeHttpGetRequest(handler,
                "https://api.example/api/app_livelist/"+userId+"/"+offsetNum+"/"+countNum, 132);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, whatever its what value.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what) {
                case 132:   // 直播列表
                    MyLogger.i("REQUEST_APP_LIVE_LIST","response--"+response);
                    LiveListBean liveListBean=gson.fromJson(response,LiveListBean.class);
                    // On 200, offsetNum becomes the server's next offset instead of offsetNum plus
                    // countNum. For example, offset 0 with countNum 20 might return next offset 20
                    // and total 45, so the next load-more asks for offset 20.
                    if(liveListBean.getCode()==200){
                        offsetNum=liveListBean.getNext_offset();
                        total=liveListBean.getTotal();
                        if(refreshType){
                            list.clear();
                        }
                        // A null or empty result adds nothing, but a refresh has already cleared
                        // list, so the empty view shows.
                        if(!UIUtils.isNullOrEmpty(liveListBean.getResult())){
                            list.addAll(liveListBean.getResult());
                        }
                    }else{
                        // A non-200 reply clears the list only for a refresh (a failed load-more
                        // keeps the rows shown), and leaves offsetNum and total unchanged.
                        if(refreshType){
                            list.clear();
                        }
                    }
                    // Runs on both branches, so a cleared list is shown even when the reply
                    // failed.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Search opens for any user, while going live and the history screen need a login; the history
     * screen gets userId as anchorUserid.
     */
    @OnClick({R.id.layout_search,R.id.iv_goto_live,R.id.iv_live_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_search:  //搜索
                startActivity(new Intent(activity, SearchLiveActivity.class));
                break;
            case R.id.iv_goto_live: // 开启直播
                if(UIUtils.isLogin(activity)){
                    startActivity(new Intent(activity, PublishLivingActivity.class));
                }else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_live_history: // 直播历史
                if(UIUtils.isLogin(activity)){
                    startActivity(new Intent(activity, LiveRecordActivity.class).putExtra("anchorUserid",userId));
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
