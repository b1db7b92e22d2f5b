/*
 * Opens a stored URL through AppEnv.createHost().openUrl with the card's context, and does nothing
 * when that context is null or the URL is empty. CommentCardView attaches it to the all-comments
 * button of type "1" sections, with the section's listCommand.
 */
package novel.lastpage.ui;

import android.text.TextUtils;
import android.view.View;

import app.browser.bridge.AppEnv;

public class CommentUrlClickListener implements View.OnClickListener {
    public final CommentCardView card;
    public final String url;

    public CommentUrlClickListener(CommentCardView card, String url) {
        this.card = card;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (this.card.context != null && !TextUtils.isEmpty(this.url)) {
            AppEnv.createHost().openUrl(this.card.context, this.url);
        }
    }
}
