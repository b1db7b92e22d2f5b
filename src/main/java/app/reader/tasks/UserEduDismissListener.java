/*
 * On click, hides the user-education view with GONE, which frees its layout space, then asks
 * DanmuGuide to show its guide after a delay.
 */
package app.reader.tasks;

import android.view.View;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.UserEduView;

import app.reader.stats.DanmuGuide;

public class UserEduDismissListener implements View.OnClickListener {
    public final UserEduView eduView;

    public UserEduDismissListener(FBReader reader, UserEduView userEduView) {
        this.eduView = userEduView;
    }

    public void onClick(View view) {
        this.eduView.setVisibility(View.GONE);
        DanmuGuide.getInstance().showGuideDelayed();
    }
}
