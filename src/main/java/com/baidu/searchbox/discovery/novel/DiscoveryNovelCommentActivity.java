/*
 * Builds the comment screen in code and drives it through two paths that meet at the main-thread
 * handler. For loading, loadNextPage pre-increments pageNum and runs a CommentTask whose
 * CommentLoadListener is given this activity. For writing, the write button starts
 * DiscoveryNovelWriteCommentActivity for a result, and a returned CommentItem goes to the top of
 * commentList. Handler message 0 copies commentList into the adapter, so commentList alone decides
 * what is listed. The static accessors expose the list, counters, handler and views of a given
 * activity.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.data.bean.CommentItem;
import app.novel.detail.CommentLoadListener;
import app.novel.detail.CommentTimeComparator;
import app.novel.task.CommentTask;

/**
 * A book's comment list: pages of comments loaded from the novel API ("comment" request), newest
 * first, with a "load more" footer and a button that opens the write page.
 */
public class DiscoveryNovelCommentActivity extends Activity {
    /** Comments asked for per page; a shorter page means there are no more. */
    public static final int PAGE_SIZE = 20;
    /**
     * Request code for the write page. onActivityResult takes a returned comment only under this
     * code and with RESULT_OK.
     */
    public static final int REQUEST_WRITE_COMMENT = 1;

    /**
     * Book id from the "gid" intent extra. It is sent with every page request and passed on to the
     * write page.
     */
    public long gid;
    /**
     * Number of the last page asked for. It is 0 before the first load and goes back down when a
     * request cannot start.
     */
    public int pageNum;
    /**
     * Read and written through getMaxCommentId and setMaxCommentId.
     */
    public int maxCommentId;
    /**
     * Total shown in countView. It rises by one for each comment returned from the write page and
     * can be replaced through setCommentCount.
     */
    public int commentCount;
    public String userName;
    /**
     * Live list of comments with the newest first. The adapter only ever gets copies of it.
     */
    public final List<CommentItem> commentList = new ArrayList<>();
    public final Set<String> loadedCommentIds = new HashSet<>();
    public final Comparator commentComparator = new CommentTimeComparator(this);

    public ListView listView;
    public NovelCommentAdapter adapter;
    public TextView loadMoreView;
    public TextView countView;
    public TextView emptyView;
    public UserNameView userNameView;

    /** 0: comments changed, show them; 2: loading failed. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copies the list so the adapter never holds the live one, which later loads and
            // onActivityResult change. The empty text shows only when there are no comments.
            if (msg.what == 0) {
                adapter.setComments(new ArrayList<>(commentList));
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (msg.what == 2) {
                // The empty view keeps the error text from then on. If comments are already
                // listed, it stays hidden.
                emptyView.setText(R.string.novel_common_net_error);
                emptyView.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /** Shows the name the user comments under. */
    public static class UserNameView extends TextView {
        public UserNameView(Context context) {
            super(context);
        }

        /**
         * A null or empty name hides the view, so a user with no saved name sees no name line.
         */
        public void showUserName(String name) {
            setText(name);
            setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without "gid" gives 0, which is still sent in requests.
        gid = getIntent().getLongExtra("gid", 0L);
        // Reads the name saved under "key_novel_user_name" in the default preferences, or null
        // when there is none. This name feeds the name line, the adapter's current user and every
        // request.
        userName = PreferenceManager.getDefaultSharedPreferences(this).getString("key_novel_user_name", null);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.novel_comment);
        root.addView(title);
        countView = new TextView(this);
        root.addView(countView);
        userNameView = new UserNameView(this);
        userNameView.showUserName(userName);
        root.addView(userNameView);
        TextView write = new TextView(this);
        write.setText(R.string.novel_comment_tip);
        // The write page gets the gid and answers through onActivityResult under
        // REQUEST_WRITE_COMMENT.
        write.setOnClickListener(v -> startActivityForResult(
                new Intent(this, DiscoveryNovelWriteCommentActivity.class).putExtra("gid", gid),
                REQUEST_WRITE_COMMENT));
        root.addView(write);
        emptyView = new TextView(this);
        emptyView.setText(R.string.novel_have_no_data);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        listView = new ListView(this);
        adapter = new NovelCommentAdapter(this);
        adapter.setCurrentUser(userName);
        // The adapter starts with an empty set of praised ids.
        adapter.setPraisedIds(new HashSet<>());
        loadMoreView = new TextView(this);
        loadMoreView.setOnClickListener(v -> loadNextPage());
        // Gives the footer its load-more text before it is first shown.
        finishLoading(this, loadMoreView);
        // The footer is added before setAdapter, which ListView requires on older Android versions
        // for the footer to appear.
        listView.addFooterView(loadMoreView);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // The first page is requested only after the view tree is set up, so handler messages find
        // the adapter and emptyView in place.
        loadNextPage();
    }

    /** Asks the novel API for the next page of comments. */
    public void loadNextPage() {
        // Disables the footer while a request is out, so repeated taps do not start overlapping
        // loads.
        setLoadMoreEnabled(this, loadMoreView, false);
        loadMoreView.setText(R.string.novel_pay_preview_loading_text);
        CommentTask task = new CommentTask(gid, 0);
        task.userName = userName;
        // Pre-increments the page number: from pageNum 0 the first request asks for page 1, and
        // the next tap asks for page 2.
        task.pageNum = ++pageNum;
        task.commentCount = PAGE_SIZE;
        task.listener = new CommentLoadListener(this);
        // When execute returns false, nothing is in flight. pageNum goes back (3 becomes 2 again)
        // so a retry asks for the same page. The footer is re-enabled with its load-more text, and
        // message 2 shows the network error.
        if (!task.execute()) {
            pageNum--;
            setLoadMoreEnabled(this, loadMoreView, true);
            finishLoading(this, loadMoreView);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WRITE_COMMENT && resultCode == RESULT_OK && data != null) {
            Serializable item = data.getSerializableExtra("KEY_COMMENT_CONTENT");
            if (item instanceof CommentItem) {
                // Inserting at index 0 keeps the newest-first order without sorting.
                commentList.add(0, (CommentItem) item);
                commentCount++;
                // The count view is refreshed before message 0 redraws the list.
                updateCommentCountView(this);
                handler.sendEmptyMessage(0);
            }
        }
    }

    public static TextView getLoadMoreView(DiscoveryNovelCommentActivity activity) {
        return activity.loadMoreView;
    }

    public static void setLoadMoreEnabled(DiscoveryNovelCommentActivity activity, View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Only a TextView gets the load-more text; null and other views are left as they are.
     */
    public static void finishLoading(DiscoveryNovelCommentActivity activity, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText(R.string.novel_b_comment_load_more);
        }
    }

    public static void setFooterVisible(DiscoveryNovelCommentActivity activity, View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static List<CommentItem> getCommentList(DiscoveryNovelCommentActivity activity) {
        return activity.commentList;
    }

    public static Handler getHandler(DiscoveryNovelCommentActivity activity) {
        return activity.handler;
    }

    public static Set<String> getLoadedCommentIds(DiscoveryNovelCommentActivity activity) {
        return activity.loadedCommentIds;
    }

    public static int getMaxCommentId(DiscoveryNovelCommentActivity activity) {
        return activity.maxCommentId;
    }

    public static void setMaxCommentId(DiscoveryNovelCommentActivity activity, int id) {
        activity.maxCommentId = id;
    }

    public static void setCommentCount(DiscoveryNovelCommentActivity activity, int count) {
        activity.commentCount = count;
    }

    public static void updateCommentCountView(DiscoveryNovelCommentActivity activity) {
        // Posted to the UI thread, so a background caller can use it. commentCount is read when
        // the post runs, not when the method is called; a count of 19 raised by a written comment
        // shows as 20.
        activity.runOnUiThread(() -> activity.countView.setText(
                activity.getString(R.string.novel_b_comment_count, activity.commentCount)));
    }

    /** A page brought comments: the list is no longer empty. */
    public static void onCommentsReceived(DiscoveryNovelCommentActivity activity) {
        // Hides only the empty text; the list itself is redrawn by handler message 0.
        activity.runOnUiThread(() -> activity.emptyView.setVisibility(View.GONE));
    }

    public static Comparator getCommentComparator(DiscoveryNovelCommentActivity activity) {
        return activity.commentComparator;
    }

    public static String getUserName(DiscoveryNovelCommentActivity activity) {
        return activity.userName;
    }

    public static void setUserName(DiscoveryNovelCommentActivity activity, String name) {
        activity.userName = name;
    }

    public static UserNameView getUserNameView(DiscoveryNovelCommentActivity activity) {
        return activity.userNameView;
    }

    /** The user name check finished: the list is shown again with the current user. */
    public static void handleCommentResult(DiscoveryNovelCommentActivity activity) {
        // The adapter gets the current name before message 0 redraws, so the redraw already uses
        // it.
        activity.adapter.setCurrentUser(activity.userName);
        activity.handler.sendEmptyMessage(0);
    }
}
