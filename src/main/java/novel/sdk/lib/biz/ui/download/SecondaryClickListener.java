/*
 * Click listener that forwards any click to its binder's onLinkClick(1), which opens the
 * channel.name link.
 */
package novel.sdk.lib.biz.ui.download;

import android.view.View;

public class SecondaryClickListener implements View.OnClickListener {
    public final NovelInfoViewBinder owner;

    public SecondaryClickListener(NovelInfoViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.onLinkClick(1);
    }
}
