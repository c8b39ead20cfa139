/*
 * Screen for publishing a post with text, up to six picked media items and a visibility choice:
 * either public or limited to chosen groups. initView sets up the media grid and the group list
 * and fetches the user's groups. Media picking goes through SelectPictureHelper and comes back in
 * onActivityResult, which refills selectList. A click on the right title-bar view reaches
 * onViewClicked, which checks the text and, for limited posts, collects the checked group ids into
 * groupIds before requestCreateTimeline sends everything. Both requests reply through the same
 * handler, told apart by codes 99 and 100.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.GridImageAdapter;
import com.dradera.zhoujianlong.adapter.SelectGropAdapter;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.SelectGroupBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.SelectPictureHelper;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishDynamicActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_permission_open)
    CheckBox ivPermissionOpen;
    @BindView(R.id.iv_permission_part)
    CheckBox ivPermissionPart;
    @BindView(R.id.groupRecyclerView)
    RecyclerView groupRecyclerView;

    /**
     * The cap on picked media, given both to the grid adapter and to the gallery picker.
     */
    private int maxSelectNum = 6;
    private GridImageAdapter adapter;
    /**
     * This one list object is given to the adapter and to the gallery picker as the current
     * selection, and requestCreateTimeline reads it to build the uploads.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private SelectGropAdapter selectGropAdapter;
    /**
     * SelectGropAdapter holds this same list instance, so the group-list reply changes it in place
     * instead of replacing it.
     */
    private List<SelectGroupBean.ResultBean> groupBeanList =new ArrayList<>();
    private int view_type = 0;//0公开 1部分可见

    @Override protected int getLayoutId() {
        return R.layout.activity_publish_dynamic_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("发表动态");
        tv_right.setVisibility(View.VISIBLE);
        initWidget();
        initGroupRecyclerView();
        // Groups are fetched at start, whatever visibility is chosen.
        requestTimelineGrouplist();
    }

    @Override
    protected void initData() {

    }

    private void initGroupRecyclerView(){
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectGropAdapter =new SelectGropAdapter(this,groupBeanList);
        groupRecyclerView.setAdapter(selectGropAdapter);
    }

    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this,onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Tapping a grid item previews it according to its media type; the size check skips the
        // lookup when nothing has been picked.
        adapter.setOnItemClickListener((position, v) -> {
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(position);
                        String pictureType = media.getPictureType();
                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                        switch (mediaType) {
                            case 1:
                                // 预览图片
                                PictureSelector.create(activity).externalPicturePreview(position, selectList);
                                break;
                            case 2:
                                // 预览视频
                                PictureSelector.create(activity).externalPictureVideo(media.getPath());
                                break;
                            case 3:
                                // 预览音频
                                PictureSelector.create(activity).externalPictureAudio(media.getPath());
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    private void requestTimelineGrouplist(){
        // When the user is not logged in, nothing is requested and no dialog is shown.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            // The user id is added to the path, and code 99 sends the reply to the group-list
            // branch of handler.
            InterfaceManager.executeHttpGetRequest(handler, "https://api.sample.example/api/app_timeline_grouplist/"+user_id, 99);
        }
    }

    /**
     * For view_type 1 this reads groupIds, which onViewClicked fills just before the call. Any other
     * caller passing 1 must set groupIds to a non-empty list first.
     */
    private void requestCreateTimeline(int view_type) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String,Object> map =new HashMap<>();
            map.put("user_id",userid);
            map.put("apptoken",apptoken);
            map.put("contents",editTitle.getText().toString());
            // A public post sends view_type "0" with an empty view_group. Any other argument is
            // sent as "1" with the group ids joined by commas.
            if (view_type==0){
                map.put("view_type","0");
                map.put("view_group","");
            }else {
                map.put("view_type","1");
                map.put("view_group",listToString(groupIds,","));
            }

            // Each picked item is sent with its compressed path under a key numbered from 1 in
            // selectList order; with three items the keys are uploadimg1, uploadimg2 and
            // uploadimg3.
            if (!UIUtils.isNullOrEmpty(selectList)) {
                for (int j = 0; j < selectList.size(); j++) {
                    map.put("uploadimg" + (j + 1), selectList.get(j).getCompressPath());
                }
            }
            // 日志中不输出 apptoken
            Map<String,Object> logMap =new HashMap<>(map);
            // The token is removed only from the copy, so map still holds apptoken when it is sent
            // below.
            logMap.remove("apptoken");
            MyLogger.i("requestCreateTimeline","bodyPart---"+ JSON.toJSONString(logMap));
            InterfaceManager.createTimeLine(handler, "https://api.sample.example/api/app_create_timeline",map, 100);
        }
    }

    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed for every reply, whichever request it belongs to.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 99:
                    SelectGroupBean selectGroupBean = gson.fromJson(response, SelectGroupBean.class);
                    if (selectGroupBean!=null){
                        // The list is cleared for any parsed reply, so a non-200 code leaves it
                        // empty instead of keeping earlier groups.
                        groupBeanList.clear();
                        if (selectGroupBean.getCode()==200){
                            groupBeanList.addAll(selectGroupBean.getResult());
                            // Every fetched group starts checked, so a limited post goes to all
                            // groups unless the user unchecks some.
                            for (int i = 0; i < groupBeanList.size(); i++) {
                                groupBeanList.get(i).setChecked(true);
                            }
                        }
                        selectGropAdapter.notifyDataSetChanged();
                    }
                    break;
                case 100:
                    MyLogger.i("requestCreateTimeline", "response---" + JSON.toJSONString(response));
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean != null) {
                        if (reqResultBean.getCode() == 200) {
                            TXToastUtil.getInstatnce().showMessage("发表成功");
                            // On success the screen closes. On failure it stays open and shows the
                            // server's message, so the user can try again.
                            finish();
                        }else {
                            TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs when the grid's add cell is tapped. It passes the current selection and the cap to the
     * gallery, and the result comes back in onActivityResult under REQUEST_CODE_ONE.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        SelectPictureHelper.openGallery(activity,maxSelectNum,selectList,
                SelectPictureHelper.REQUEST_CODE_ONE);
    };

    /**
     * Set fresh on each publish click and read by requestCreateTimeline; it is null until the
     * first click.
     */
    private List<Integer> groupIds;

    @OnClick({ R.id.iv_back, R.id.tv_right,R.id.iv_permission_open,R.id.iv_permission_part,R.id.ll_agreement}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Empty text stops publishing before any group check or request.
                if (UIUtils.isNullOrEmpty(editTitle.getText().toString())){
                    TXToastUtil.getInstatnce().showMessage("请输入动态内容");
                    return;
                }
                // Rebuilt on every click, so groups unchecked since the last try are dropped; for
                // a public post it stays empty and is not read.
                groupIds =new ArrayList<>();
                if (view_type==1){
                    for (int i = 0; i <groupBeanList.size(); i++) {
                        if (groupBeanList.get(i).isChecked()){
                            groupIds.add(Integer.valueOf(groupBeanList.get(i).getGroup_id()));
                        }
                    }
                    MyLogger.i("groupBeanList",JSON.toJSONString(groupIds));
                    // An empty selection blocks a limited post, which also means listToString
                    // always gets at least one id.
                    if (UIUtils.isNullOrEmpty(groupIds)){
                        TXToastUtil.getInstatnce().showMessage("请选择可见群");
                        return;
                    }
                }
                requestCreateTimeline(view_type);
                break;
            case R.id.iv_permission_open:
                // The two checkboxes are kept exclusive in code here, and the group list is shown
                // only for limited visibility.
                ivPermissionOpen.setChecked(true);
                ivPermissionPart.setChecked(false);
                groupRecyclerView.setVisibility(View.GONE);
                view_type =0;
                break;
            case R.id.iv_permission_part:
                ivPermissionPart.setChecked(true);
                ivPermissionOpen.setChecked(false);
                groupRecyclerView.setVisibility(View.VISIBLE);
                view_type =1;
                break;
            case R.id.ll_agreement:
                // ProtocolActivity gets a title and a file path as extras.
                Intent intent =new Intent(this, ProtocolActivity.class);
                intent.putExtra("title","发布动态协议");
                intent.putExtra("fileName","protocol/dynamic_protocol.txt");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 用分隔符连接，并去掉末尾的一个字符
     */
    public String listToString(List list, String separator) {
        // Appends every element followed by the separator, then removes the last character. For
        // [3, 7] and "," it builds "3,7," and returns "3,7". The caller here passes a non-empty
        // list and a one-character separator.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves selectList unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
                //图片选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // The picker result replaces the whole selection instead of adding to it.
                selectList.clear();
                selectList.addAll(list);
                MyLogger.i("selectList",JSON.toJSONString(selectList));
                // setList is called again with the same list and the adapter is notified, so the
                // grid redraws.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }


}
