/*
 * Runs the launch walk against the stub server and checks the results. The agreement must be gone
 * and remembered, and the home screen must show titles seeded in the server's store. Links of the
 * zhoujianlong scheme must resolve to HomeActivity and open the screen that their name and
 * scheme_id pick. Each test starts its own server.
 */
package com.dradera.zhoujianlong;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dradera.zhoujianlong.activity.CollectionToBuyActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.PlayAlbumActivity;
import com.dradera.zhoujianlong.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dradera.zhoujianlong.jobs.LivePublishTest.started;

/** The app's start: the launcher's guide and the first-run agreement lead to the main screen; links route. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void tearDown() {
        // Runs after each test, so the next test gets a fresh server and no leftover API base
        // property.
        AppDriver.stopServer();
    }

    @Test
    public void guideAndAgreementLeadToTheMainScreenWithTheBackendsData() throws Exception {
        StubServer server = AppDriver.startServer();
        HomeActivity home = AppHost.startFromLauncher(false);
        assertNull(AppHost.showingDialogWith(R.id.tv_agree));
        // Agreeing must be stored, not just close the dialog.
        assertTrue(home.getSharedPreferences("appProtocol", Context.MODE_PRIVATE).getBoolean("agreeProtocol", false));
        String text = AppDriver.visibleText(home.getWindow().getDecorView());
        // The expected titles are read from the server's own store, so the check holds whatever
        // the seeded texts are.
        assertTrue(text, text.contains(server.store().find("lives", "id", 3).get("title").getAsString()));
        assertTrue(text, text.contains(server.store().find("news", "news_id", 3).get("title").getAsString()));
        // the start-up work after 同意 ran: the version check offers the seeded update
        assertTrue(AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));
    }

    /** A link opens the app's main screen (manifest), which routes it after the first-run agreement and while it runs. */
    @Test
    public void aLinkOpensTheScreenItNamesAlsoWhileTheMainScreenRuns() throws Exception {
        AppDriver.startServer();
        Intent book = link("name=book&scheme_id=102");
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(book, 0);
        assertEquals(HomeActivity.class.getName(), resolved.activityInfo.name);
        // In singleTask mode, a later link reaches the running instance through onNewIntent, which
        // the second half of this test covers.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, resolved.activityInfo.launchMode);

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                book.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name)).setup();
        AppDriver.settle();
        // The link is routed only once the agreement is accepted here.
        AppHost.showingDialogWith(R.id.tv_agree).findViewById(R.id.tv_agree).performClick();
        AppDriver.settle();
        // name=book with scheme_id 102 must arrive as book_id 102 on PlayAlbumActivity.
        assertEquals(102, started(home.get(), PlayAlbumActivity.class).getIntExtra("book_id", 0));

        // newIntent delivers the second link to the running main screen, as singleTask would; the
        // extra channel parameter must not change the routing.
        home.newIntent(link("channel=share&name=compilation&scheme_id=3"));
        AppDriver.settle();
        assertEquals(3, started(home.get(), CollectionToBuyActivity.class).getIntExtra("compilation_id", 0));
    }

    private static Intent link(String query) {
        // A VIEW intent with the BROWSABLE category, as a browser sends for a tapped link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("zhoujianlong://open?" + query)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
