/*
 * Runs when a praise's thumb animation finishes: the shown count is read and raised by one, the
 * count and its container switch to the forbidden-praise colour and background, and the comment's
 * id goes into the adapter's praisedIds. The container's click listener is then swapped for the
 * adapter's forbid listener. Start and repeat events do nothing.
 */
package app.novel.reader.ui.comment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelCommentAdapter;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

/**
 * Ends a praise: when the thumb animation is over the count goes up by one, the comment is
 * remembered as praised and its button takes the praised look and no longer counts taps.
 */
public class PraiseAnimationListener implements Animation.AnimationListener {
    public final NovelCommentAdapter.PraiseClickListener owner;
    public final TextView praiseNumber;
    public final View praiseContainer;

    public PraiseAnimationListener(NovelCommentAdapter.PraiseClickListener owner, TextView praiseNumber, View praiseContainer) {
        this.owner = owner;
        this.praiseNumber = praiseNumber;
        this.praiseContainer = praiseContainer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int count;
        try {
            // The text is trimmed first; an empty or non-numeric count counts as 0, so "" becomes
            // "1" and " 7 " becomes "8".
            count = Integer.parseInt(praiseNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        praiseNumber.setText(String.valueOf(count + 1));
        praiseNumber.setTextColor(NovelUiUtils.getColorById(R.color.novel_comment_forbid_praise_anim));
        praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
        NovelCommentAdapter adapter = owner.getAdapter();
        // The id comes from the container's tag; without it, or without praisedIds, nothing is
        // recorded, but the look and listener still change.
        Object commentId = praiseContainer.getTag(R.id.novel_comment_id);
        if (commentId != null && adapter.praisedIds != null) {
            adapter.praisedIds.add(String.valueOf(commentId));
        }
        praiseContainer.setOnClickListener(NovelCommentAdapter.getForbidClickListener(adapter));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
