/*
 * Keeps the write-comment screen's character counter in step with the input. After each edit it
 * reads the text length from the activity and shows how many of the 225 allowed characters remain.
 * Once the length passes that cap, the counter switches to the over-limit color. The before and
 * on-change hooks only log, and only when debugging is enabled.
 */
package app.novel.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class CommentTextWatcher implements TextWatcher {
    public final DiscoveryNovelWriteCommentActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
        if (DiscoveryNovelWriteCommentActivity.DEBUG) {
            Log.d(TAG, "afterTextChanged");
        }
        int textLength = DiscoveryNovelWriteCommentActivity.getTextLength(activity);
        // The counter shows 225 minus the length. So 230 characters display -5 in the over-limit
        // color, while exactly 225 still shows 0 in the normal color.
        if (textLength > MAX_TEXT_LENGTH) {
            DiscoveryNovelWriteCommentActivity.getCountView(activity).setTextColor(NovelUiUtils.getColorById(R.color.novel_comment_text_num_over));
            DiscoveryNovelWriteCommentActivity.getCountView(activity).setText(activity.getResources().getString(R.string.novel_comment_text_num, new Object[]{String.valueOf(MAX_TEXT_LENGTH - textLength)}));
        } else {
            DiscoveryNovelWriteCommentActivity.getCountView(activity).setTextColor(NovelUiUtils.getColorById(R.color.novel_comment_text_num_normal));
            DiscoveryNovelWriteCommentActivity.getCountView(activity).setText(activity.getResources().getString(R.string.novel_comment_text_num, new Object[]{String.valueOf(MAX_TEXT_LENGTH - textLength)}));
        }
        DiscoveryNovelWriteCommentActivity.getInputView(activity).setText(EMPTY_TEXT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (DiscoveryNovelWriteCommentActivity.DEBUG) {
			Log.d(TAG, "beforeTextChanged s=" + s + " start=" + start + " count=" + count + " after=" + after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (DiscoveryNovelWriteCommentActivity.DEBUG) {
			Log.d(TAG, "onTextChanged s=" + s + " start=" + start + " before=" + before + " count=" + count);
        }
    }

    public CommentTextWatcher(DiscoveryNovelWriteCommentActivity activity) {
        this.activity = activity;
    }

    private static final String TAG = "DiscoveryNovelWriteCommentActivity";
    private static final String EMPTY_TEXT = "";
    /**
     * Cap used both for the remaining count and for the color switch; only a length strictly above
     * it counts as over.
     */
    private static final int MAX_TEXT_LENGTH = 225;
}
