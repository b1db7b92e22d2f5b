/*
 * Checks the saved-news path of the pangolin module. An inline IDPNativeData stub is saved in
 * NewsCache. The favourites activity is built and its list laid out, and the first row must show
 * the stub's title. Removing the same stub must then empty the cache again. The cache is a
 * singleton, so the count checks depend on what else in the JVM has saved there.
 */
package com.elririx.pangolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.IDPNativeData;
import com.elririx.view.R;
import com.elririx.view.ViewTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsFavorActivityTest {

    /** A news item saved from the content part's favourite callback shows in the saved-news screen; removing it empties the list. */
    @Test
    public void savedNewsShowsInFavorScreen() {
        ViewTestSupport.start();
        // A fixed stub. The title is what the row must show, and isFavor returns true.
        IDPNativeData news = new IDPNativeData() {
            @Override public long getGroupId() { return 42L; }
            @Override public String getTag() { return "news"; }
            @Override public String getTitle() { return "收藏的新闻"; }
            @Override public String getSource() { return "来源"; }
            @Override public boolean isHasVideo() { return false; }
            @Override public long getVideoDuration() { return 0; }
            @Override public long getCommentCount() { return 1; }
            @Override public long getCoverMode() { return 0; }
            @Override public List<Image> getCoverImageList() { return Collections.emptyList(); }
            @Override public int getCellType() { return 0; }
            @Override public boolean isLike() { return false; }
            @Override public boolean isFavor() { return true; }
            @Override public String getDataExtra() { return "{}"; }
        };
        NewsCache.INSTANCE.saveFavorNews(news);
        // Expects exactly one, so the cache must hold no other saved item at this point.
        assertEquals(1, NewsCache.INSTANCE.getFavorNews().size());

        NewsFavorActivity activity = Robolectric.buildActivity(NewsFavorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.news_list);
        // Measures and lays out at 1080x1920 so the RecyclerView binds rows. Without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        assertEquals("收藏的新闻", ((android.widget.TextView) holder.itemView.findViewById(R.id.news_title)).getText().toString());

        NewsCache.INSTANCE.removeFavorNews(news);
        assertEquals(0, NewsCache.INSTANCE.getFavorNews().size());
    }
}
