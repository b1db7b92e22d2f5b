/*
 * Opens a recommended item's URL as a sub page through a NovelJsInterface built on the item view's
 * context. If that context is null when the tap happens, nothing happens.
 */
package novel.lastpage.ui;

import android.view.View;

import novel.jsbridge.NovelJsInterface;

public class OpenSubPageClickListener implements View.OnClickListener {
    public final RecommendItemView recommendView;
    public final String url;

    public OpenSubPageClickListener(RecommendItemView v, String ur) {
        recommendView = v;
        url = ur;
    }

    @Override
    public void onClick(View v) {
        if (recommendView.context != null) {
            NovelJsInterface jsInterface = new NovelJsInterface(recommendView.context, null);
            jsInterface.openSubPage(url);
        }
    }
}
