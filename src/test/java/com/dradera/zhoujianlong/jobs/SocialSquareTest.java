/*
 * Robolectric test of MainActivity's square tab against the stub server. It opens the tab, then
 * clicks a tag row, which moves the ViewPager to the page at the same index. It checks that page's
 * channel fragment for a ranked book list and a book click that opens BookInfoActivity. It then
 * takes the last page from the pager adapter and checks its tag list. The fragments are reached
 * through the square's child fragment manager or through the adapter.
 */
package com.dradera.zhoujianlong.jobs;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.activity.MainActivity;
import com.dradera.zhoujianlong.fragment.HomeChannelFragment;
import com.dradera.zhoujianlong.fragment.HomeOtherTagsFragment;
import com.dradera.zhoujianlong.fragment.SquareFragment;
import com.dradera.zhoujianlong.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.child;
import static com.dradera.zhoujianlong.AppDriver.login;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.row;
import static com.dradera.zhoujianlong.jobs.SocialDiscoverTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older main screen's square tab: hot tags as pages, a channel's ranked books, the other tags. */
@RunWith(RobolectricTestRunner.class)
public class SocialSquareTest {

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void squareTagsOpenRankedChannelAndOtherTags() throws Exception {
        StubServer server = AppDriver.startServer();
        login(server, "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_page_square).performClick();
        SquareFragment square = child(main.getSupportFragmentManager().getFragments(), SquareFragment.class);
        // The tag list loads after setup, so the test waits for both the first tag and the last
        // one before clicking.
        AppDriver.idleUntil(() -> text(square).contains("推荐") && text(square).contains("更多"));

        // Tag row 1 selects pager page 1.
        row(square.getView().findViewById(R.id.recyclerView), 1).performClick();
        ViewPager pager = square.getView().findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        HomeChannelFragment channel = child(square.getChildFragmentManager().getFragments(), HomeChannelFragment.class);
        RecyclerView books = channel.getView().findViewById(R.id.recyclerView);
        // The wait is on the adapter's data count reaching 6, which is the number of books this
        // channel returns.
        AppDriver.idleUntil(() -> ((BaseQuickAdapter) books.getAdapter()).getData().size() == 6);
        assertTrue(AppDriver.visibleText(row(books, 0)).contains("三国演义"));
        // The top row shows a rank image, while row index 3 shows its rank as the text 4 on its
        // first line.
        assertEquals(View.VISIBLE, row(books, 0).findViewById(R.id.iv_book_rank).getVisibility());
        assertTrue(AppDriver.visibleText(row(books, 3)).startsWith("4\n"));
        row(books, 1).performClick();
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), book.getComponent().getClassName());
        // Row 1's book id is passed as a string extra.
        assertEquals("102", book.getStringExtra("book_id"));

        // the last tab, "more", lists the tags of every type
        HomeOtherTagsFragment more = (HomeOtherTagsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView tags = more.getView().findViewById(R.id.rv_tags);
        AppDriver.idleUntil(() -> ((BaseQuickAdapter) tags.getAdapter()).getData().size() == 5);
        assertTrue(AppDriver.visibleText(row(tags, 4)).contains("人文"));
    }
}
