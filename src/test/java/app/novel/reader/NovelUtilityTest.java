/*
 * Exercises NovelUtility's catalog cache, with each test on its own book id so no two share files.
 * A write blocked by a folder at the menu file's path must be reported as failed. Loading and
 * trimming a protobuf catalog built by writeCatalog must leave no open file, which isOpen checks
 * through /proc/self/fd. An update made while its own thread holds the book's write lock must
 * finish even with a reader of the book queued.
 */
package app.novel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ad.data.bean.Book;
import ad.data.bean.CatalogItem;
import ad.data.bean.DownloadBatch;
import app.core.AppContext;
import app.novel.offline.NovelFileUtils;

/** A book's catalog files in the book's cache folder: written, read and trimmed. */
@RunWith(RobolectricTestRunner.class)
public class NovelUtilityTest {

    @Before
    public void grantStorage() {
        // A static left from an earlier test is cleared before the SDK is attached to this test's
        // application.
        AppContext.application = null;
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
    }

    @Test
    public void aMenuFileThatCannotBeWrittenIsNotReportedAsSaved() {
        String bookId = "4300005801";
        // assertTrue also proves the path did not exist before, so the folder is what makes the
        // later write fail.
        assertTrue(NovelUtility.getMenuFile(bookId).mkdirs()); // a folder where the file goes: the write fails
        DownloadBatch catalog = new DownloadBatch();
        catalog.setItems(new ArrayList<>(Collections.singletonList(new CatalogItem("", "第一章"))));
        assertFalse(NovelUtility.saveCatalog(catalog, bookId));
        // Both saveCatalog and updateCatalogCache must report the failed write as false.
        assertFalse(NovelUtility.updateCatalogCache(bookId, "", "", catalog, 0, false, false));
    }

    @Test
    public void loadingTheProtobufCatalogLeavesNoFileOpen() throws Exception {
        String bookId = "4300006601";
        File file = writeCatalog(bookId, "c1", "c2");
        DownloadBatch catalog = NovelUtility.loadCatalog(bookId);
        assertNotNull(catalog);
        // Index 1 holds the second id written, so chapters come back in file order.
        assertEquals("c2", catalog.getItems().get(1).getChapterId());
        assertFalse(isOpen(file));
    }

    @Test
    public void trimmingTheCatalogAfterAChapterLeavesNoFileOpen() throws Exception {
        String bookId = "4300007001";
        File file = writeCatalog(bookId, "c1", "c2", "c3");
        // Trimming after c1 drops c2 and c3, leaving one chapter of three.
        assertTrue(NovelUtility.trimCatalogAfter(bookId, "c1"));
        assertFalse(isOpen(file));
        // The file is parsed straight with Book.parseFrom, so the check reads what is on disk.
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(1, Book.parseFrom(in).chapters.size());
        }
    }

    @Test
    public void aCatalogUpdateFinishesWhileAReaderOfTheBookWaits() throws Exception {
        String bookId = "4300007201";
        writeCatalog(bookId, "c1");
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        // The test's own lock goes into fileLocks for this book id under lockMonitor, so the test
        // can hold its write lock and watch for a thread queuing on it.
        synchronized (NovelUtility.lockMonitor) {
            NovelUtility.fileLocks.put(bookId, lock);
        }
        DownloadBatch catalog = new DownloadBatch();
        catalog.setItems(new ArrayList<>(Collections.singletonList(new CatalogItem("c2", "第二章"))));
        boolean[] updated = new boolean[1];
        // the updater holds the book's write lock when a reader of the book comes, as an update in progress does
        Thread updater = new Thread(() -> {
            // The update later runs on this same thread while it holds the write lock, which
            // ReentrantReadWriteLock lets its holder take again.
            lock.writeLock().lock();
            try {
                Thread reader = new Thread(() -> NovelUtility.loadCatalog(bookId));
                // As a daemon, a reader still blocked at the end cannot keep the JVM running.
                reader.setDaemon(true);
                reader.start();
                // Spinning until the reader is queued on the lock makes the update run while a
                // reader waits, not before the reader arrives.
                while (!lock.hasQueuedThread(reader)) {
                    Thread.yield();
                }
                updated[0] = NovelUtility.updateCatalogCache(bookId, "", "", catalog, 0, false, false);
            } finally {
                // Unlocking in finally frees the waiting reader even if the update throws.
                lock.writeLock().unlock();
            }
        });
        updater.setDaemon(true);
        updater.start();
        // The join is bounded at 10 s, and the isAlive check turns a hang into a failure instead
        // of a stalled run.
        updater.join(10000);
        assertFalse(updater.isAlive());
        assertTrue(updated[0]);
    }

    /** Writes the book's protobuf catalog (bookdriectory.pb) with the given chapter ids, version 1. */
    private static File writeCatalog(String bookId, String... ids) throws Exception {
        File file = NovelUtility.getCatalogFile(bookId);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            CodedOutputStream out = CodedOutputStream.newInstance(stream);
            out.writeBytes(1, ByteString.copyFromUtf8(bookId));
            for (int i = 0; i < ids.length; i++) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream chapter = CodedOutputStream.newInstance(bytes);
                chapter.writeBytes(2, ByteString.copyFromUtf8(ids[i]));
                // Each chapter is an embedded message: field 2 is the id, field 5 the position i,
                // and field 6 the version 1.
                chapter.writeUInt32(5, i);
                chapter.writeUInt32(6, 1);
                // CodedOutputStream buffers, so without this flush the chapter bytes copied next
                // would be empty.
                chapter.flush();
                out.writeBytes(6, ByteString.copyFrom(bytes.toByteArray()));
            }
            out.flush();
        }
        return file;
    }

    /** Whether this process still holds the file open (Linux lists a process's open files under /proc/self/fd). */
    private static boolean isOpen(File file) throws Exception {
        File[] open = new File("/proc/self/fd").listFiles();
        // listFiles gives null where /proc/self/fd does not exist, and then the test is skipped
        // instead of failed.
        Assume.assumeNotNull((Object) open);
        // toRealPath resolves links, so the path compares equal to the absolute targets the fd
        // links hold.
        Path path = file.toPath().toRealPath();
        for (File fd : open) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(path)) {
                    return true;
                }
            } catch (Exception ignored) {
                // closed meanwhile, or not a link
            }
        }
        return false;
    }
}
