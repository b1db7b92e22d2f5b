package app.novel.sdk.badge;

import android.content.Context;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

/**
 * Makes the badges shown on menu items.
 */
public class AdConfig {
    /** A badge of the given type, sizeDp across, set off from the view it is attached to by the margins in dp. */
    public static BadgeView createBadge(Context context, BadgeView.BadgeType type, int sizeDp, int marginLeftDp,
                                        int marginTopDp, int marginRightDp) {
        BadgeView badge = new BadgeView(context);
        badge.type = type;
        float density = context.getResources().getDisplayMetrics().density;
        badge.size = (int) (sizeDp * density);
        badge.margins[0] = (int) (marginLeftDp * density);
        badge.margins[1] = (int) (marginTopDp * density);
        badge.margins[2] = (int) (marginRightDp * density);
        return badge;
    }
}
