/*
 * Lets the user edit one group setting, chosen by the "amendType" intent extra. "notice" edits the
 * group announcement, "title" the group name, and "nickName" the user's own name card in the
 * group. initView reads the GroupInfo extra, sets the title and prefills the edit box with the
 * current notice or name. The amend button then sends the box's text through TIMGroupManager. The
 * request is asynchronous: success shows a toast and finishes, while failure shows a toast and
 * leaves the screen open for another try.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;

//修改群资料
public class AmendGroupInfoActivity extends BaseActivity {
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.editText)
    EditText editText;
    private GroupInfo mGroupInfo;
    //modify 修改
    private String amendType = ""; //修改类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amend_group_info_layout;
    }

    @Override
    protected void initView() {
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("mGroupInfo");
        amendType=getIntent().getStringExtra("amendType");
        // Any other value leaves the title and the edit box as the layout defines them.
        if(amendType.equals("notice")){
            titleBarText.setText("修改群公告");
            editText.setText(mGroupInfo.getNotice());
        }else if(amendType.equals("title")){
            titleBarText.setText("修改群名称");
            editText.setText(mGroupInfo.getGroupName());
        }else if(amendType.equals("nickName")){
            titleBarText.setText("修改昵称");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_amend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_amend:
                // "nickName" sends a member-info request. Every other type sends the group-info
                // request, where only "notice" or "title" sets a field.
                if (amendType.equals("nickName")) {
                    modifyMyGroupNickname(editText.getText().toString());
                }else{
                    modifyGroupInfo(editText.getText().toString());
                }
                break;
        }
    }
    private void modifyGroupInfo(String info) {
        // The group is identified by the id from the GroupInfo extra. The branch below puts the
        // same text into either the notification or the group name.
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(mGroupInfo.getId());
        if(amendType.equals("notice")){
            param.setNotification(info);
        }else  if(amendType.equals("title")) {
            param.setGroupName(info);
        }
        // The callback runs after the request completes, so finish is called only on success.
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("modifyGroupInfo", "modify group info failed, code:" + code + "|desc:" + desc);
                TXToastUtil.getInstatnce().showMessage("修改失败");
            }

            @Override
            public void onSuccess() {
                MyLogger.i("modifyGroupInfo", "modify group info succ");
                TXToastUtil.getInstatnce().showMessage("修改成功");
                finish();
            }
        });
    }

    private void modifyMyGroupNickname(String info) {
        // Targets the logged-in user's membership in this group. setNameCard below sets that
        // member's name card.
        TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(mGroupInfo.getId(), TIMManager.getInstance().getLoginUser());
       param.setNameCard(info);
        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // A failure shows a long toast with the code and description, then the short
                // failure message.
                ToastUtil.toastLongMessage("modifyMyGroupNickname fail: " + code + "=" + desc);
                TXToastUtil.getInstatnce().showMessage("修改失败");
            }

            @Override
            public void onSuccess() {
                TXToastUtil.getInstatnce().showMessage("修改成功");
                finish();
            }
        });
    }
}
