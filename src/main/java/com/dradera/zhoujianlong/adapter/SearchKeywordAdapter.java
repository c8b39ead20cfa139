/*
 * Keeps two separately loaded keyword lists and rebuilds the adapter's single data list from both
 * whenever either one changes, with hot words always first. Each setter replaces only its own
 * list, so the two can arrive in any order and the other section is kept. The first entry of each
 * section carries the title, which convert uses to show or hide the title view above that row.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.SearchKeywordData;
import com.dradera.zhoujianlong.listener.OnKeywordClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search words, then the user's own search words, each section under its title. An entry is
 * {type, word, section title or null}; a tap reports type and word to the listener.
 */
public class SearchKeywordAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    /**
     * Hot-search entries built by setSearchWordBeanList, kept apart from getData() so a later
     * history update can rebuild the combined list without losing them.
     */
    private List<String[]> searchWords = new ArrayList<>();
    private List<String[]> userSearchWords = new ArrayList<>();

    public SearchKeywordAdapter(Context context, final OnKeywordClickListener listener) {
        super(R.layout.item_search_keyword, new ArrayList<String[]>());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData(), which showWords fills with hot words and then
                // history, so element 0 is the type tag and element 1 is the word.
                listener.onKeywordClick(getData().get(position)[0], getData().get(position)[1]);
            }
        });
    }

    public void setSearchWordBeanList(List<SearchKeywordData.SearchWordBean> list) {
        searchWords.clear();
        if (list != null) {
            for (SearchKeywordData.SearchWordBean bean : list) {
                // isEmpty is checked before add, so only the first bean gets the title: for three
                // beans the third elements are title, null, null.
                searchWords.add(new String[]{"search_word", bean.getWord(), searchWords.isEmpty() ? "热门搜索" : null});
            }
        }
        // A null or empty list empties this section, and the view is still redrawn.
        showWords();
    }

    public void setUserSearchWordBeanList(List<SearchKeywordData.UserSearchWordBean> list) {
        userSearchWords.clear();
        if (list != null) {
            for (SearchKeywordData.UserSearchWordBean bean : list) {
                userSearchWords.add(new String[]{"user_search_word", bean.getWord(), userSearchWords.isEmpty() ? "搜索历史" : null});
            }
        }
        showWords();
    }

    private void showWords() {
        // Clearing and then appending both lists rebuilds the data from scratch, so calling either
        // setter twice never duplicates rows.
        getData().clear();
        getData().addAll(searchWords);
        getData().addAll(userSearchWords);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        // The title is visible only on the first row of each section and gone on every other row.
        helper.setGone(R.id.tv_title, item[2] != null);
        helper.setText(R.id.tv_title, item[2]);
        helper.setText(R.id.tv_word, item[1]);
    }
}
