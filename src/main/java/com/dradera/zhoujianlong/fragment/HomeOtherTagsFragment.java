/*
 * Shows a four-column grid of tags for the hot label passed in the arguments and opens a tag's
 * book search on tap. withLabel stores the label as a Serializable, so getInstance here and in
 * HomeChannelFragment share one setup, and initView reads it back before any data is requested.
 * Every reply goes through the handler to onReply. Subclasses override onReply to claim their own
 * request codes and forward the rest, so the tag grid is filled the same way whichever code
 * requested it.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.LabelSearchBookActivity;
import com.dradera.zhoujianlong.adapter.AllLabelsAdapter;
import com.dradera.zhoujianlong.bean.HotLabelData;
import com.dradera.zhoujianlong.bean.HotTagData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * SquareFragment's page for the hot label whose type_id is "-1": a grid of the other tags
 * (fmapp_12tags/{type_id}); a tap lists the tag's books in LabelSearchBookActivity.
 */
public class HomeOtherTagsFragment extends BaseFragment {

    /**
     * Protected so the channel subclass can build its book URL from type_id; it stays null until
     * initView runs.
     */
    protected HotLabelData.ResultsBean label;
    private final List<HotTagData.ResultBean> tags = new ArrayList<>();
    private AllLabelsAdapter tagAdapter;

    public static HomeOtherTagsFragment getInstance(HotLabelData.ResultsBean label) {
        return withLabel(new HomeOtherTagsFragment(), label);
    }

    /**
     * Generic so that each caller gets its own fragment type back without a cast.
     */
    static <T extends Fragment> T withLabel(T fragment, HotLabelData.ResultsBean label) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_other_tags;
    }

    @Override
    protected void initView(View view) {
        label = (HotLabelData.ResultsBean) getArguments().getSerializable("label");
        RecyclerView rvTags = view.findViewById(R.id.rv_tags);
        rvTags.setLayoutManager(new GridLayoutManager(activity, 4));
        tagAdapter = new AllLabelsAdapter(activity, tags);
        tagAdapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(activity, LabelSearchBookActivity.class)
                .putExtra("channelId", tags.get(position).getId()).putExtra("name", tags.get(position).getName())));
        rvTags.setAdapter(tagAdapter);
    }

    @Override
    protected void initData() {
        requestTags(HttpManager.REQUEST_FMAPP_12TAGS_OTHER_TAG);
    }

    /**
     * The request code is a parameter because this class's onReply ignores it; a subclass picks a
     * code its own onReply will not treat as a book reply.
     */
    protected void requestTags(int reqType) {
        HttpManager.executeHttpGetRequest(handler, HttpManager.INTERFACE_FMAPP_12TAGS + label.type_id, reqType);
    }

    /**
     * Every reply of this page's handler comes here; subclasses take their own codes first.
     */
    protected void onReply(int what, String response) {
        HotTagData data = gson.fromJson(response, HotTagData.class);
        // A failed reply empties the grid instead of keeping the previous tags.
        tags.clear();
        if (data.getErrorcode() == 200) {
            tags.addAll(data.getResult());
        }
        tagAdapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    protected final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyLogger.i("HomeTags", msg.what + "--" + msg.obj);
            onReply(msg.what, (String) msg.obj);
        }
    };
}
