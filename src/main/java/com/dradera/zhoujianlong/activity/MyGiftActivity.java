/*
 * Lists the signed-in user's gifts. initView sets the title and attaches a MyGiftAdapter over an
 * empty list with an empty-state view. initData posts a request with the cached user id and token,
 * and the reply reaches handler under what 71. There a code 200 result replaces the adapter's data
 * and any other code shows the server message. handler uses adapter, so initRecyclerView must have
 * run before a reply is handled.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.MyGiftAdapter;
import com.dradera.zhoujianlong.bean.MyGiftBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftActivity extends BaseActivity {

  @BindView(R.id.titleBarText)
  TextView titleBarText;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private MyGiftAdapter adapter;
  /**
   * Handed to the adapter at construction; replies are applied through setNewData, not by filling
   * this list.
   */
  private List<MyGiftBean.ResultBean> list = new ArrayList<>();

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Dismissed on every message, closing the dialog shown in requestMyGift whatever the reply
      // holds.
      DialogProgressHelper.getInstance(activity).dismissProgressDialog();
      String response = (String) msg.obj;
      MyLogger.i("handleMessage", "response--" + response);

      if (msg.what == 71) {
        MyGiftBean myGiftBean = gson.fromJson(response, MyGiftBean.class);
        if (myGiftBean != null) {
          if (myGiftBean.getCode() == 200) {
            // Needs the adapter created in initRecyclerView.
            adapter.setNewData(myGiftBean.getResult());
          } else {
            TXToastUtil.getInstatnce().showMessage(myGiftBean.getMsg());
          }
        }
      }
    }
  };

  @Override
  protected void initView() {
    titleBarText.setText("我的礼物");
    initRecyclerView();
  }

  @Override
  protected void initData() {
    requestMyGift();
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    adapter = new MyGiftAdapter(this, list);
    recyclerView.setAdapter(adapter);

    // Inflated without a parent and handed to the adapter as its empty-state view.
    View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
    adapter.setEmptyView(emptyView);
  }

  private void requestMyGift() {
    DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

    String user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
    String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", user_id);
    map.put("apptoken", apptoken);

    // 71 is the what value handler checks before parsing this reply as MyGiftBean.
    InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/app_my_gift", map,
        71);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_gift_layout;
  }

  @OnClick(R.id.iv_back) public void onViewClicked(View view) {
    // Only the back button is routed here, so the switch has one case.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }
}
