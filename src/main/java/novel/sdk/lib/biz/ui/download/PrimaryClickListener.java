/*
 * Click listener that forwards any click to its binder's onLinkClick(0), which opens the
 * source.name link.
 */
package novel.sdk.lib.biz.ui.download;

import android.view.View;

public class PrimaryClickListener implements View.OnClickListener {
    public final NovelInfoViewBinder owner;

    public PrimaryClickListener(NovelInfoViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.onLinkClick(0);
    }
}
