/*
 * Handles a click on a PromptUpdateView by opening a comment screen for its novel. A section of
 * type "2" starts the web comment activity with the section's infoCommand as the start URL. Any
 * other type starts the write-comment activity with the novel id as "gid". Nothing opens when the
 * novel id is 0 or the card has no context.
 */
package novel.lastpage.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class CommentEntryClickListener implements View.OnClickListener {

    public final PromptUpdateView card;
    public final CommentSection section;

    public CommentEntryClickListener(PromptUpdateView view, CommentSection section) {
        card = view;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        final long novelId = card.getNovelId();
        if (0 == novelId) {
            return;
        }

        if (card.context != null) {
            // The empty check comes first, so a null or empty type takes the write-comment branch.
            if (!TextUtils.isEmpty(section.type) && section.type.equals("2")) {
                Intent intent = new Intent(card.context, DiscoveryNovelWebCommentActivity.class);
                intent.putExtra("bdsb_light_start_url", section.infoCommand);
                card.context.startActivity(intent);
            } else {
                Intent intent = new Intent(card.context, DiscoveryNovelWriteCommentActivity.class);
                intent.putExtra("gid", novelId);
                card.context.startActivity(intent);
            }
        }
    }
}
