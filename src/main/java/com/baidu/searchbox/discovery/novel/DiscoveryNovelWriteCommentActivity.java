/*
 * Lets the user write a comment on the book named by the intent's gid and send it. onCreate builds
 * the input, counter, tip, progress and send views in code, and hands the activity to the
 * send-button listener and the text watcher. submitComment checks the trimmed text, shows the
 * progress bar and runs a CommentTask. The task's listener either builds a CommentItem for the
 * result runnable or shows a network-error toast.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import ad.data.bean.ChapterGroup;
import ad.data.bean.CommentItem;
import app.browser.bridge.AppEnv;
import app.novel.detail.CommentActionClickListener;
import app.novel.detail.CommentResultRunnable;
import app.novel.detail.CommentTextWatcher;
import app.novel.detail.HideViewToastRunnable;
import app.novel.task.CommentTask;
import novel.util.AdListener;

/**
 * Writes a comment on a book: a text box with a remaining-characters counter and a send button
 * that posts the comment to the novel API ("comment" request, sub type 1) and returns it to the
 * comment list as KEY_COMMENT_CONTENT.
 */
public class DiscoveryNovelWriteCommentActivity extends Activity {
    public static final boolean DEBUG = AppEnv.isDebug;
    /** Longest comment the server takes. */
    public static final int MAX_TEXT_LENGTH = 225;

    public long gid;
    public String userName;
    public EditText editText;
    public TextView countView;
    /** Shows why a comment was not sent. */
    public TextView tipView;
    public ProgressBar progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing gid extra gives 0, and that value is still sent as the book id.
        gid = getIntent().getLongExtra("gid", 0L);
        // This is null when no name has been stored, and it then goes into both the task and the
        // new CommentItem as null.
        userName = PreferenceManager.getDefaultSharedPreferences(this).getString("key_novel_user_name", null);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(this);
        editText.setHint(R.string.novel_b_comment_hint);
        root.addView(editText);
        countView = new TextView(this);
        // The counter is first filled with the full limit, 225, before anything is typed.
        countView.setText(getString(R.string.novel_comment_text_num, String.valueOf(MAX_TEXT_LENGTH)));
        root.addView(countView);
        tipView = new TextView(this);
        root.addView(tipView);
        progressView = new ProgressBar(this);
        progressView.setVisibility(View.GONE);
        root.addView(progressView);
        Button send = new Button(this);
        send.setText(R.string.novel_b_comment_send);
        send.setOnClickListener(new CommentActionClickListener(this));
        root.addView(send);
        setContentView(root);
        editText.addTextChangedListener(new CommentTextWatcher(this));
    }

    public static int getTextLength(DiscoveryNovelWriteCommentActivity activity) {
        return activity.editText.getText().length();
    }

    public static TextView getCountView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.countView;
    }

    public static TextView getInputView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.tipView;
    }

    public static View getProgressView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.progressView;
    }

    /** Checks the text and posts it; the result closes the page or shows why it failed. */
    public static void submitComment(DiscoveryNovelWriteCommentActivity activity) {
        // Trimming first means whitespace-only input counts as empty, and surrounding spaces don't
        // count toward the limit.
        final String content = activity.editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            activity.tipView.setText(R.string.novel_b_comment_empty);
            return;
        }
        // String length counts UTF-16 units, so 226 letters are rejected, and so are 113 emoji
        // from outside the basic plane.
        if (content.length() > MAX_TEXT_LENGTH) {
            activity.tipView.setText(R.string.novel_b_comment_too_long);
            return;
        }
        // The bar is shown only after both checks pass, so rejected text never shows it.
        activity.progressView.setVisibility(View.VISIBLE);
        CommentTask task = new CommentTask(activity.gid, 1);
        task.userName = activity.userName;
        task.content = content;
        task.listener = new AdListener<ChapterGroup>() {
            @Override
            public void onSuccess(ChapterGroup result) {
                // The new comment's id is the commentId of the result's first chapter entry, or an
                // empty string when that list is null or empty.
                String id = result.chapters != null && !result.chapters.isEmpty()
                        ? result.chapters.get(0).commentId : "";
                // Integer division turns milliseconds into whole seconds for the comment's time,
                // so 12,345 ms gives "12".
                CommentItem item = new CommentItem(activity.userName, content, 0, id,
                        String.valueOf(System.currentTimeMillis() / 1000));
                new CommentResultRunnable(activity, item).run();
            }

            @Override
            public void onError() {
                new HideViewToastRunnable(activity, activity.getString(R.string.novel_common_net_error)).run();
            }
        };
        // A task that doesn't start reports through the same onError path, so the user sees the
        // network-error toast at once.
        if (!task.execute()) {
            task.listener.onError();
        }
    }
}
