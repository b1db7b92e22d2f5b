/*
 * Opens the native comment list for the card's novel, passing its id as "gid" and "readover" as
 * "fromaction". It does nothing when the card has no context or the id is 0. CommentCardView uses
 * it for the all-comments button of sections whose type is neither "1" nor "2".
 */
package novel.lastpage.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

public class OpenCommentListener implements View.OnClickListener {
    public final CommentCardView card;

    public OpenCommentListener(CommentCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (this.card.context != null) {
            long gid = this.card.getNovelId();
            if (0 != gid) {
                Intent intent = new Intent(this.card.context, DiscoveryNovelCommentActivity.class);
                intent.putExtra("gid", gid);
                intent.putExtra("fromaction", "readover");
                this.card.context.startActivity(intent);
            }
        }
    }
}
