/*
 * Starts the write-comment activity for the card's novel, passing the card's novelId field as
 * "gid". Only a null context stops it; an id of 0 is still sent.
 */
package novel.lastpage.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class WriteCommentListener implements View.OnClickListener {

    public final CommentCardView card;

    public WriteCommentListener(CommentCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (this.card.context != null) {
            Intent intent = new Intent(this.card.context, DiscoveryNovelWriteCommentActivity.class);
            intent.putExtra("gid", this.card.novelId);
            this.card.context.startActivity(intent);
        }
    }
}
