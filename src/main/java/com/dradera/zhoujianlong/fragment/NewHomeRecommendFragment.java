package com.dradera.zhoujianlong.fragment;

/**
 * SquareFragment's "推荐" page: the banner and the waterfall of all books that RecommendTagFragment
 * shows (its views are bound by RecommendTagFragment$$ViewBinder).
 */
public class NewHomeRecommendFragment extends RecommendTagFragment {

    public static NewHomeRecommendFragment getInstance() {
        return new NewHomeRecommendFragment();
    }
}
