/*
 * Places an indicator image over the male tab of the home screen's tab bar by copying that tab's
 * on-screen position into the indicator's frame margins. It reads measured sizes and the screen
 * location, so it is meant to run after layout.
 */
package app.novel.detail;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

public class TabIndicatorAligner implements Runnable {
    public final NovelHomeActivity homeActivity;
    public final NovelContainerImageView indicatorView;

    public TabIndicatorAligner(NovelHomeActivity activity, NovelContainerImageView view) {
        homeActivity = activity;
        indicatorView = view;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
        LinearLayout tabList = (LinearLayout) NovelHomeActivity.getTabHostView(homeActivity).getPagerTabBar().getChildAt(0);
        TextView maleLabel = (TextView) tabList.getChildAt(NovelHomeActivity.TabType.MALE.ordinal());
        int[] pos = new int[2];
        maleLabel.getLocationOnScreen(pos);
        // The cast happens before the division by 4. A 120 px wide label with 79.5 px of text
        // gives (int)40.5 = 40, and 40 / 4 = 10.
        int centerOffset = (int) (maleLabel.getMeasuredWidth() - maleLabel.getPaint().measureText(maleLabel.getText().toString())) / 4;
        params.leftMargin = pos[0] + centerOffset;
        params.topMargin = pos[1];
        indicatorView.setLayoutParams(params);
    }
}
