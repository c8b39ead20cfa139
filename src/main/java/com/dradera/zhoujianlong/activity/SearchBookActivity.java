/*
 * Book search page with two modes on one screen: a keyword list fetched when the page loads, and a
 * result list filled after a search. A search starts either from the keyboard's search or enter
 * action or from a tapped keyword reported back through onKeywordClick. Both switch the view to
 * result mode and send a GET request. Replies reach the handler as JSON strings keyed by request
 * code; the handler parses them with gson and updates the matching adapter. The clear icon returns
 * the page to keyword mode, and tapping a result opens that book's info page.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.SearchKeywordAdapter;
import com.dradera.zhoujianlong.adapter.SearchResultAdapter;
import com.dradera.zhoujianlong.bean.SearchKeywordData;
import com.dradera.zhoujianlong.bean.SearchResultData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.listener.OnKeywordClickListener;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchBookActivity extends BaseActivity implements OnKeywordClickListener {

    TextView titleBar;
    EditText editText;
    ImageView iv_del_word;
    RecyclerView rc_search_word;
    RecyclerView rc_search_result;

    private SearchKeywordAdapter searchKeywordAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * The result adapter is given this same list, so the handler refills it in place and only has
     * to notify the adapter.
     */
    private List<SearchResultData.ResultsBean> resultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_book;
    }

    @Override
    protected void initView() {
        titleBar.setText("搜索");
        initSearchWordRecyclerView();
        initSearchResultRecyclerView();
        setEditTextListener();
    }

    @Override
    protected void initData() {
        requestSearchKeyword();
    }

    private void initSearchWordRecyclerView() {
        rc_search_word.setLayoutManager(new LinearLayoutManager(activity));
        searchKeywordAdapter = new SearchKeywordAdapter(activity, this);
        rc_search_word.setAdapter(searchKeywordAdapter);
    }

    private void initSearchResultRecyclerView() {
        rc_search_result.setLayoutManager(new LinearLayoutManager(activity));
        searchResultAdapter = new SearchResultAdapter(activity, resultList);
        rc_search_result.setAdapter(searchResultAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        searchResultAdapter.setEmptyView(emptyView);
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes resultList directly, which holds because the adapter displays
            // that same list.
            startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", resultList.get(position).getBook_id()));
        });
    }

    private void setEditTextListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown as soon as the box has text; it is hidden again only by
                // setViewChange(false, ...).
                if (!TextUtils.isEmpty(s.toString())) {
                    iv_del_word.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the search action id or an enter key event starts a search, and event is
                // checked for null before its key code is read. Returning true marks the action as
                // handled, even when only the empty-box message is shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        hideKeyBroad();
                        // setViewChange writes the same text back into the box, which runs the
                        // text watcher again and keeps the clear icon visible.
                        setViewChange(true, editText.getText().toString());
                        requestSearchResult(editText.getText().toString());
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请输入搜索关键词");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void requestSearchKeyword() {
        // The progress dialog opened here is dismissed at the top of handleMessage for every
        // reply, whatever its code.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_search_word/3005", HttpManager.REQUEST_FMAPP_SEARCH_WORD);
    }

    private void requestSearchResult(String keyword) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // 6 means search results. The keyword is appended to the path as one encoded segment.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_search/3005/" + Uri.encode(keyword), HttpManager.REQUEST_FMAPP_SEARCH_RESULT);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // msg.obj is cast to String, so whatever HttpManager posts under these codes has to be
            // the response body text.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // search keywords
                case HttpManager.REQUEST_FMAPP_SEARCH_WORD:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_SEARCH_WORD--" + response);
                    SearchKeywordData searchKeywordData = gson.fromJson(response, SearchKeywordData.class);
                    // A reply whose errorcode is not 200 leaves both keyword lists as they were.
                    if (searchKeywordData.getErrorcode() == 200) {
                        searchKeywordAdapter.setSearchWordBeanList(searchKeywordData.getSearch_word());
                        searchKeywordAdapter.setUserSearchWordBeanList(searchKeywordData.getUser_search_word());
                    }
                    break;
                // search results
                case HttpManager.REQUEST_FMAPP_SEARCH_RESULT:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_SEARCH_RESULT--" + response);
                    SearchResultData searchResultData = gson.fromJson(response, SearchResultData.class);
                    // Old results are cleared before the code check, so a reply whose errorcode is
                    // not 200 shows an empty list rather than the previous search's results.
                    resultList.clear();
                    if (searchResultData.getErrorcode() == 200) {
                        resultList.addAll(searchResultData.getResults());
                    }
                    // One notify after the refill redraws the whole list, in both the cleared case
                    // and the refilled case.
                    searchResultAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del_word:
                // Returns to keyword mode. Does nothing when the box is already empty in keyword
                // mode.
                if (!TextUtils.isEmpty(editText.getText().toString()) || rc_search_result.getVisibility() == View.VISIBLE) {
                    setViewChange(false, "");
                }
                break;
        }
    }

    @Override
    public void onKeywordClick(String type, String value) {
        // A tapped keyword is written into the box and searched the same way as a typed one; the
        // type argument is not used here.
        setViewChange(true, value);
        requestSearchResult(value);
    }

    /**
     * Both branches set the box text and show or hide the clear icon and the two lists in opposite
     * ways. True gives result mode, and false with "" gives keyword mode with an empty box.
     */
    private void setViewChange(boolean showResults, String value) {
        if (showResults) {
            editText.setText(value);
            iv_del_word.setVisibility(View.VISIBLE);
            rc_search_word.setVisibility(View.GONE);
            rc_search_result.setVisibility(View.VISIBLE);
        } else {
            editText.setText(value);
            iv_del_word.setVisibility(View.GONE);
            rc_search_word.setVisibility(View.VISIBLE);
            rc_search_result.setVisibility(View.GONE);
        }
    }
}
