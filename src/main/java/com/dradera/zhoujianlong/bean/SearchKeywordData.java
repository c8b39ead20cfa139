/*
 * Holds the search-word reply: an error code and two word lists, the hot words and the user's own
 * words, each a list of single-word wrappers.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_search_word: hot search words and the user's own search words.
 */
public class SearchKeywordData {

    private int errorcode;
    private List<SearchWordBean> search_word;
    private List<UserSearchWordBean> user_search_word;

    public int getErrorcode() {
        return errorcode;
    }

    public List<SearchWordBean> getSearch_word() {
        return search_word;
    }

    public List<UserSearchWordBean> getUser_search_word() {
        return user_search_word;
    }

    /**
     * Same single field as UserSearchWordBean; each list of the reply has its own element type.
     */
    public static class SearchWordBean {
        private String word;

        public String getWord() {
            return word;
        }
    }

    public static class UserSearchWordBean {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
