/*
 * Shows a fixed business cooperation list read from the business_cooperation string array, with a
 * back button that closes the screen. initView sets the title and builds the list, while initData
 * loads nothing because all content comes from resources.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.BusinessListAdapter;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;

import java.util.ArrayList;
import java.util.List;

public class BusinessCooperationActivity extends BaseActivity {

    /**
     * Assigned by BusinessCooperationActivity$$ViewBinder, so these fields stay package-private.
     */
    TextView titleBarText;
    RecyclerView recyclerView;

    private BusinessListAdapter adapter;
    private List<String> arrayList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_cooperation;
    }

    @Override
    protected void initView() {
        titleBarText.setText("商务合作");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    private void initRecyclerView(){
        String [] business = getResources().getStringArray(R.array.business_cooperation);
        // Items are appended in array order, so the list shows them top to bottom as the array
        // declares them.
        for (int i = 0; i < business.length; i++){
            arrayList.add(business[i]);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusinessListAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void onViewClicked(View view) {
        // iv_back is the only view the binder gives a listener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
