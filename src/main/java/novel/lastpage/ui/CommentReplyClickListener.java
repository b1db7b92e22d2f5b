/*
 * Handles a tap on a comment's reply entry. When the comment view has a context and a forum id is
 * set, it opens that forum through the host app if AdConfig reports the plugin installed, and
 * otherwise shows a tip toast.
 */
package novel.lastpage.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.novelaarmerge.R;

import novel.sdk.app.report.AdConfig;
import app.browser.bridge.AppEnv;
import app.toast.ToastBuilder;

public class CommentReplyClickListener implements View.OnClickListener {
    public final CommentItemView commentView;
    public final String forumId;
    public final Context context;

    public CommentReplyClickListener(CommentItemView view, String id, Context ctx) {
        commentView = view;
        forumId = id;
        context = ctx;
    }

    @Override
    public void onClick(View v) {
        if (commentView.context == null ||
                TextUtils.isEmpty(forumId)) {
            return;
        }
        // 进入贴吧
        boolean enable = AdConfig.isPluginInstalled(context);
        if (enable) {
            AppEnv.createHost().openForum(commentView.context, forumId);
        } else {
            // The plugin check and the toast use this listener's own context, while opening the
            // forum uses the comment view's context.
            ToastBuilder toast = ToastBuilder.makeToast(context.getApplicationContext(), R.string.novel_tieba_plugin_version_tip);
            toast.setDuration(3).show(false);
        }
    }
}
