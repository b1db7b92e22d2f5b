/*
 * Opens the web comment activity with the section's listCommand as its start URL. CommentCardView
 * attaches it to the write button of type "2" sections. Only the card's context is checked, so an
 * empty listCommand is still passed on.
 */
package novel.lastpage.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

import app.browser.bridge.AppEnv;

public class OpenWebCommentListener implements View.OnClickListener {

    public final CommentCardView card;
    public final CommentSection section;

    public OpenWebCommentListener(CommentCardView card, CommentSection section) {
        this.card = card;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (this.card.context != null) {
            Intent intent = new Intent(this.card.context, DiscoveryNovelWebCommentActivity.class);
            intent.putExtra("bdsb_light_start_url", this.section.listCommand);
            // The target URL is logged only when AppEnv.isDebug is set.
            if (AppEnv.isDebug) {
                Log.d("commentsLayoutManager", "lastpage jump h5 comment url: " + this.section.listCommand);
            }
            this.card.context.startActivity(intent);
        }
    }
}
