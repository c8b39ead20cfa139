/*
 * Exercises the newer main screen HomeActivity and the older MainActivity under Robolectric, with
 * a stub server started before and stopped after each test. Tests set up state by writing shared
 * preferences, granting or denying the permissions in STORAGE, and delivering link intents and
 * permission results by hand. They then check dialogs, toasts, selected tabs and queued intents.
 * Dialog lookup, clicks, intent checks and text reads come from SettingsJobsTest, so its
 * one-second looper wait before taps applies here. find handles cases where other activities may
 * have been started first.
 */
package com.dradera.zhoujianlong.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.zhoujianlong.AppDriver;
import com.dradera.zhoujianlong.AppHost;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.CancelAccountActivity;
import com.dradera.zhoujianlong.activity.CollectionToBuyActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.MainActivity;
import com.dradera.zhoujianlong.activity.NewSettingActivity;
import com.dradera.zhoujianlong.activity.PersonalCenterActivity;
import com.dradera.zhoujianlong.activity.PlayAlbumActivity;
import com.dradera.zhoujianlong.activity.ProtocolActivity;
import com.dradera.zhoujianlong.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.dradera.zhoujianlong.jobs.SettingsJobsTest.click;
import static com.dradera.zhoujianlong.jobs.SettingsJobsTest.dialogShowing;
import static com.dradera.zhoujianlong.jobs.SettingsJobsTest.next;
import static com.dradera.zhoujianlong.jobs.SettingsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own work (HomeActivity) and the older main screen (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class SettingsMainScreensTest {

    /**
     * The two storage permissions in a fixed order: the refused test compares the requested names
     * with this exact list, so reordering breaks it, and the same array is granted or denied in
     * the other tests.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        SettingsJobsTest.waitALittle(); // lets ButterKnife's click debouncing re-enable before the next test
        AppDriver.stopServer();
    }

    /** The first-run agreement, its two protocol links, then agreeing asks permissions and checks for an update. */
    @Test
    public void firstRunAgreementLinksPermissionsAndUpdate() throws Exception {
        // Nothing in this test stores agreeProtocol beforehand, and the test expects the first-run
        // dialog holding tv_protocol to be shown.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog agreement = null;
        // Keeps the last shown dialog that contains tv_protocol; any other dialogs shown alongside
        // it are passed over.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            agreement = d.findViewById(R.id.tv_protocol) != null ? d : agreement;
        }
        TextView protocol = agreement.findViewById(R.id.tv_protocol);
        Spanned text = (Spanned) protocol.getText();
        String[][] links = {{"《用户协议》", "用户服务协议"}, {"《隐私政策》", "用户隐私政策"}};
        // Each link label is 6 characters: 《用户协议》 covers indexes 4 to 9 and 《隐私政策》 11 to 16, so
        // subSequence(start, start + 6) must equal the label, and the ClickableSpan over that
        // range is invoked directly.
        int[] starts = {4, 11};
        for (int i = 0; i < 2; i++) {
            assertEquals(links[i][0], text.subSequence(starts[i], starts[i] + 6).toString());
            text.getSpans(starts[i], starts[i] + 6, ClickableSpan.class)[0].onClick(protocol);
            // Each span must queue a ProtocolActivity whose title, and the start of whose body,
            // name the linked document.
            ProtocolActivity shown = Robolectric.buildActivity(ProtocolActivity.class, next(home, ProtocolActivity.class)).setup().get();
            assertEquals(links[i][1], text(shown, R.id.titleBarText));
            assertTrue(text(shown, R.id.tv_protocol).startsWith(links[i][1]));
        }
        // Agreeing must close the dialog, store agreeProtocol, request at least CAMERA and
        // RECORD_AUDIO (containsAll allows more), and then show the update dialog.
        agreement.findViewById(R.id.tv_agree).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(app.getSharedPreferences("appProtocol", 0).getBoolean("agreeProtocol", false));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        dialogShowing("新增主播动态");
    }

    /** Wake-up links route by scheme_id, the tabs, the empty mini player, Back once, permissions refused. */
    @Test
    public void wakeUpTabsBackAndRefusedPermissions() throws Exception {
        // commit() writes synchronously, so the flag is stored before HomeActivity is built and no
        // agreement dialog is expected here.
        app.getSharedPreferences("appProtocol", 0).edit().putBoolean("agreeProtocol", true).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().setData(Uri.parse("https://link.example/?channel=c1&name=book&scheme_id=102"))).setup();
        HomeActivity home = controller.get();
        AppDriver.settle();
        // find skips other intents Home queued while settling; the PlayAlbumActivity one must
        // carry book_id 102, the link's scheme_id, where 0 would mean the extra was missing.
        assertEquals(102, find(home, PlayAlbumActivity.class).getIntExtra("book_id", 0));
        // newIntent hands the second link to the running activity; name=compilation with scheme_id
        // 3 must route to CollectionToBuyActivity with compilation_id 3.
        controller.newIntent(new Intent().setData(Uri.parse("https://link.example/?name=compilation&scheme_id=3")));
        AppDriver.settle();
        assertEquals(3, find(home, CollectionToBuyActivity.class).getIntExtra("compilation_id", 0));

        ViewPager pager = home.findViewById(R.id.index_vp_fragment_list_top);
        // The bar and pager must follow each other both ways: the discover tab moves the pager to
        // page 2, and paging to 3 selects the me tab.
        home.findViewById(R.id.index_bottom_bar_discover).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.index_bottom_bar_discover).isSelected());
        assertFalse(home.findViewById(R.id.index_bottom_bar_home).isSelected());
        pager.setCurrentItem(3, false);
        assertTrue(home.findViewById(R.id.index_bottom_bar_me).isSelected());
        // Cleared so the null check below sees only what the mini-player tap starts; with nothing
        // playing it must start nothing.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.musicView).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // A single Back only warns with a toast; the activity must keep running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Both storage permissions denied under request code 0 must show need_permission and
        // finish the screen.
        home.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    /** With storage granted, the older main screen checks for an update; its tab bar follows the pager. */
    @Test
    public void olderMainScreenTabsAndUpdate() throws Exception {
        // Granted before the build, so MainActivity goes straight on to its update check.
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialogShowing("新增主播动态");
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The parent of ll_page_home holds the tab labels; visibleText must give each label
        // followed by a newline.
        assertEquals("首页\n主播\n广场\n", AppDriver.visibleText((View) main.findViewById(R.id.ll_page_home).getParent()));
        click(main, R.id.ll_home_anchor);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.ll_home_anchor).isSelected());
        // The tab's child at index 1 is read as its label, and the selected tab's label colour
        // must be 0xFFE8533C.
        assertEquals(0xFFE8533C, ((TextView) ((ViewGroup) main.findViewById(R.id.ll_home_anchor)).getChildAt(1)).getCurrentTextColor());
        assertFalse(main.findViewById(R.id.ll_page_home).isSelected());
        // Paging to 2 must select the square tab and clear the anchor tab.
        pager.setCurrentItem(2, false);
        assertTrue(main.findViewById(R.id.ll_page_square).isSelected());
        assertFalse(main.findViewById(R.id.ll_home_anchor).isSelected());
    }

    /** Storage refused, the screen explains it; "cancel" goes on and checks for an update. */
    @Test
    public void olderMainScreenStorageRefused() throws Exception {
        // No permission is granted in this test, so the screen has to ask for storage.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        // Robolectric surfaces the runtime permission request as an intent started for result,
        // with the platform REQUEST_PERMISSIONS action and the names in order.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // No system dialog exists to answer, so the denial is handed straight to the fragment
        // registered under the XXPermissionsFragment tag.
        main.getFragmentManager().findFragmentByTag("XXPermissionsFragment")
                .onRequestPermissionsResult(1025, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog explain = dialogShowing("存储权限");
        // Declining the explanation must still continue to the update check.
        explain.findViewById(R.id.tv_not_agree).performClick();
        dialogShowing("新增主播动态");
    }

    /** Cancelling the account opens the older main screen; odd signals leave the app running. */
    @Test
    public void olderMainScreenAfterCancellingSurvivesEmptyUpdateAndLowMemory() throws Exception {
        // Storage is granted so the MainActivity opened after cancelling does not stop to ask.
        shadowOf(app).grantPermissions(STORAGE);
        AppDriver.login(server, "1003");
        HomeActivity home = AppHost.startFromLauncher(false);
        shadowOf(home).clearNextStartedActivities();
        // Each step's screen is built from the intent the previous one queued: Home, personal
        // centre, settings, cancel account.
        home.findViewById(R.id.iv_home_people).performClick();
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, next(home, PersonalCenterActivity.class)).setup().get();
        click(centre, R.id.iv_user_setting);
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class, next(centre, NewSettingActivity.class)).setup().get();
        click(settings, R.id.rl_cancel_account);
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class, next(settings, CancelAccountActivity.class)).setup().get();
        click(cancel, R.id.btn_next);
        // Confirming in the latest dialog must end with the cancel screen finishing and
        // MainActivity queued.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_cancel).performClick();
        AppDriver.idleUntil(cancel::isFinishing);

        // an empty reply to the older main screen's update check leaves it up
        server.route("zjl_versionupdate", (req, store) -> "");
        // The route is replaced before MainActivity is built, so its first update check already
        // gets the empty reply.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(cancel, MainActivity.class)).setup().get();
        AppDriver.settle();
        assertFalse(main.isFinishing());
        // a low-memory signal leaves the app's process running
        app.onLowMemory();
        // Robolectric records killProcess calls instead of ending the JVM; wasKilled reads that
        // record for the test's own pid.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static Intent find(Activity from, Class<?> type) {
        Intent intent;
        // Drains queued intents in order, discarding each non-matching one, and returns the first
        // whose component class matches; intents without a component are skipped, and discarded
        // ones cannot be read again.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }
}
