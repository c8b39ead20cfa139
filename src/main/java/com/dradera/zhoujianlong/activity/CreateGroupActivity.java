/*
 * Screen for creating a chat group: the user enters a name and picks a cover image, and a create
 * request is posted to the server. Tapping the cover opens the gallery picker, and
 * onActivityResult stores the chosen image's compressed path in chooseCover and previews it. The
 * create button checks the name and chooseCover before requestCreateGroup sends the user id,
 * token, name and cover path. handler receives the reply, hides the progress dialog, shows the
 * server message and closes the screen on success.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.SelectPictureHelper;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupActivity extends BaseActivity {
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    /**
     * Empty until a picture is chosen. The create button refuses to send while it is empty, and
     * its value is sent as the uploadimg field.
     */
    private String chooseCover = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            switch (msg.what) {
                case 80:
                    ReqResultBean bean = gson.fromJson(response, ReqResultBean.class);
                    if (bean != null) {
                        TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        if (bean.getCode() == 200) {
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("创建群组");
    }

    @Override
    protected void initData() {

    }

    private void requestCreateGroup(){
        // Without cached login data nothing is sent and no progress dialog is shown.
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String userid = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();

            Map<String,String> map = new HashMap<>();
            map.put("user_id",userid);
            map.put("apptoken",apptoken);
            map.put("group_name",editText.getText().toString());
            map.put("uploadimg",chooseCover);
            // 80 is the same what code that handler switches on for this reply.
            InterfaceManager.createGroup(handler, "https://api.example/api/app_create_group",map, 80);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_cover,R.id.tv_create_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cover:
                SelectPictureHelper.openGallery(activity,1,null,SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.tv_create_group:
                // The name is checked before the cover, so with both missing only the name prompt
                // is shown.
                if (TextUtils.isEmpty(editText.getText().toString())){
                    TXToastUtil.getInstatnce().showMessage("请输入群名称");
                    return;
                }
                if (TextUtils.isEmpty(chooseCover)){
                    TXToastUtil.getInstatnce().showMessage("请选择群头像");
                    return;
                }
                requestCreateGroup();
                break;
        }
    }

    /**
     * Creates a Public group directly through the IM SDK, with fixed introduction and notice text
     * and chooseCover as the face URL. It finishes the screen on success and only logs on error.
     */
    private void createGroup() {
        //创建参数
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Public", editText.getText().toString());
        //设置分组相关的属性
        param.setIntroduction("这是群简介.....");
        param.setNotification("这是群公告.....");
        param.setFaceUrl(chooseCover);

        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {//创建群组
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                MyLogger.i("createGroup", "create group failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(String groupId) {
                MyLogger.i("createGroup", "create group succ, groupId:" + groupId);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_ONE is handled, so a cancelled pick keeps the
        // previous cover.
        if (resultCode == RESULT_OK && requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {// 图片选择结果回调
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
            // The first selected entry's compressed path, not its original path, becomes the cover
            // that is both sent and previewed.
            chooseCover = mediaList.get(0).getCompressPath();
            Glide.with(activity).load(chooseCover).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivCover);
        }
    }
}
