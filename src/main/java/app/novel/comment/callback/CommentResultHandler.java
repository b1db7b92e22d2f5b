package app.novel.comment.callback;

import android.view.View;

import app.eventbus.EventBusFactory;
import ad.source.AdSourceFour;
import app.bridge.TypedBridgeHandler;

/**
 * Runs when the comment page reports back: stops the panel listening and reloads the panel's
 * comments into the view.
 */
public class CommentResultHandler implements TypedBridgeHandler {
    public final CommentPanel panel;
    public final View view;

    public CommentResultHandler(CommentPanel commentPanel, View view) {
        this.panel = commentPanel;
        this.view = view;
    }

    @Override
    public void onResult(Object obj) {
        AdSourceFour adSourceFour = (AdSourceFour) obj;
        // One report per opened comment page: the panel stops listening until showComments again.
        EventBusFactory.getInstance().unregister(this.panel);
        this.panel.loadComments(this.view);
    }
}
