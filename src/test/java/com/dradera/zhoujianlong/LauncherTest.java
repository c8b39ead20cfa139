package com.dradera.zhoujianlong;

import com.dradera.zhoujianlong.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher's guide leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void guideLeadsToTheMainScreen() throws Exception {
        AppDriver.startServer();
        HomeActivity home = AppHost.startFromLauncher(false);
        assertFalse(home.isFinishing());
        assertTrue(AppDriver.visibleText(home.getWindow().getDecorView()).length() > 0);
    }
}
