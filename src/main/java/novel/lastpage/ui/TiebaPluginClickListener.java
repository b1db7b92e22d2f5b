/*
 * Opens a stored URL only when AdConfig.isPluginInstalled reports the plugin present; otherwise it
 * shows a toast with the plugin version tip. CommentCardView attaches it to the write button of
 * type "1" sections, with the section's infoCommand.
 */
package novel.lastpage.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdConfig;
import app.toast.ToastBuilder;

public class TiebaPluginClickListener implements View.OnClickListener {

    public final CommentCardView card;
    public final String url;
    public final Context context;

    public TiebaPluginClickListener(CommentCardView card, String url, Context context) {
        this.card = card;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (this.card.context != null && !TextUtils.isEmpty(this.url)) {
            // The plugin check and the toast use the context given to the constructor, while the
            // URL opens with the card's context.
            if (AdConfig.isPluginInstalled(this.context)) {
                AppEnv.createHost().openUrl(this.card.context, this.url);
            } else {
                ToastBuilder.make(context.getApplicationContext(), R.string.novel_tieba_plugin_version_tip)
                        .setDuration(3).show(false);
            }
        }
    }
}
