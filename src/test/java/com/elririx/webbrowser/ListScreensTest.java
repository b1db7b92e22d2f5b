/*
 * Robolectric tests of two list screens backed by the app's object store: the download list, fed
 * by a URL extra, and the history list, with delete in each row's popup. The expected counts are
 * read back from BoxModel, so the tests check that the screen and the store agree rather than
 * fixed numbers.
 */
package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elririx.webbrowser.model.datamodel.BoxModel;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.elririx.webbrowser.objectbox.HistoryBox;
import com.elririx.webbrowser.ui.activity.DownloadListActivity;
import com.elririx.webbrowser.ui.activity.HistoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Test
    public void downloadEntryShowsInTheList() {
        // the platform creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The url extra is the entry the list screen records; the assertions read it back as the
        // newest download.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class)
                .putExtra("url", "http://127.0.0.1:9/file.zip");
        DownloadListActivity screen = Robolectric.buildActivity(DownloadListActivity.class, intent).setup().get();
        AppFlow.settle();

        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // queryDownloadDesc is newest first, so get(0) is the entry just added from the extra, and
        // the adapter must show every stored entry.
        assertEquals(BoxModel.INSTANCE.queryDownloadDesc().size(), rows.getAdapter().getItemCount());
        assertEquals("http://127.0.0.1:9/file.zip", BoxModel.INSTANCE.queryDownloadDesc().get(0).getDownloadurl());
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void historyRowCanBeDeletedFromItsPopup() {
        // Stored before the screen is built, so it is among the rows the screen loads.
        BoxModel.INSTANCE.addOrUpData(new HistoryBox(0, "Old page", "http://127.0.0.1:9/old.html"));
        HistoryListActivity screen = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        AppFlow.settle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        int before = rows.getAdapter().getItemCount();

        // The first row's click opens its popup; settle lets it show before delete is clicked by
        // text in the newest window.
        rows.getChildAt(0).performClick();
        AppFlow.settle();
        AppFlow.clickText(screen.getString(R.string.webbrowser_delete));

        // Both the adapter and the store must lose exactly one row.
        assertEquals(before - 1, rows.getAdapter().getItemCount());
        assertEquals(before - 1, BoxModel.INSTANCE.queryHistoryDesc().size());
    }
}
