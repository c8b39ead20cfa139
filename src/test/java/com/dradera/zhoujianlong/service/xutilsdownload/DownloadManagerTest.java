package com.dradera.zhoujianlong.service.xutilsdownload;

import android.app.Application;

import com.dradera.zhoujianlong.bean.LoadChapterBean;
import com.dradera.zhoujianlong.httpRequest.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Download rows: one per chapter of a book, kept across managers (so across app starts); a
 * failed download is marked failed and fetched again in the same row. The audio addresses point
 * at a closed local port, so every download fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    private Application app;

    @Before
    public void setUp() {
        // System properties are JVM-wide; clearing this one stops a value set by another test from
        // carrying into this one.
        System.clearProperty(HttpClient.API_BASE_PROPERTY);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void addedRowsAreListedOncePerChapterAndKept() throws Exception {
        DownloadManager manager = new DownloadManager(app);
        manager.addNewDownload(42, "专辑", "http://img.example/42.jpg", chapter(1), target(1), true, true, null);
        manager.addNewDownload(42, "专辑", "http://img.example/42.jpg", chapter(2), target(2), true, true, null);
        // Repeats book 42 chapter 1, so it adds no row; book 43 chapter 1 gets its own row because
        // the book differs, so 4 adds give 3 rows in the order they were added.
        manager.addNewDownload(42, "专辑", "http://img.example/42.jpg", chapter(1), target(1), true, true, null);
        manager.addNewDownload(43, "另一专辑", null, chapter(1), target(3), true, true, null);

        List<DownloadInfo> rows = new DownloadManager(app).getDownloadInfoList();
        assertEquals(3, rows.size());
        assertEquals(42, rows.get(0).getBookId());
        assertEquals(1, rows.get(0).getChapterId());
        assertEquals("第1章", rows.get(0).getChapterName());
        assertEquals(target(1), rows.get(0).getFileSavePath());
        assertEquals(2, rows.get(1).getChapterId());
        assertEquals(43, rows.get(2).getBookId());
        assertEquals("另一专辑", rows.get(2).getAlbumName());
    }

    @Test
    public void failedDownloadIsMarkedAndRetriedInItsRow() throws Exception {
        DownloadManager manager = new DownloadManager(app);
        manager.addNewDownload(42, "专辑", null, chapter(1), target(1), false, true, null);
        DownloadInfo row = manager.getDownloadInfoList().get(0);

        long deadline = System.currentTimeMillis() + 10000;
        // The failure arrives asynchronously: the loop polls every 20 ms and idles the main looper
        // so posted state changes run, and gives up after 10 s.
        while (row.getState() != DownloadInfo.State.FAILURE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(DownloadInfo.State.FAILURE, row.getState());
        // A fresh manager reads the failed state back, and a failed chapter has no downloaded
        // path.
        assertEquals(DownloadInfo.State.FAILURE, new DownloadManager(app).getDownloadInfoList().get(0).getState());
        assertNull(manager.getDownloadedPath(42, 1));

        // Adding the same chapter again reuses the failed row, setting it back to LOADING instead
        // of adding a second row.
        manager.addNewDownload(42, "专辑", null, chapter(1), target(1), false, true, null);
        assertEquals(1, manager.getDownloadInfoList().size());
        assertEquals(DownloadInfo.State.LOADING, manager.getDownloadInfoList().get(0).getState());
    }

    private String target(int n) {
        return new File(app.getFilesDir(), "audio/" + n + ".mp3").getPath();
    }

    private static LoadChapterBean chapter(int id) {
        LoadChapterBean chapter = new LoadChapterBean();
        chapter.setAudioId(id);
        chapter.setAudioName("第" + id + "章");
        chapter.setAudioPath("http://127.0.0.1:1/audio/" + id + ".mp3");
        chapter.setAudioIndex(id);
        chapter.setAudioDurationtime(60);
        return chapter;
    }
}
