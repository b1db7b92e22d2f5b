/*
 * A bottom bar with return, star (collect) and share buttons, inflated from a layout into this
 * FrameLayout. Each button click goes to the OnBottomBarClickListener and then records a click
 * statistic named after the action. applyTheme reloads drawables and colors. For night mode, it
 * tints the return, share and unstarred icons with a 0.4 alpha filter and uses a separate
 * starred-night icon. starDrawables holds the [unstarred, starred] pair for the current theme, and
 * onClick uses it to flip the star icon. The starred state is read from the listener when one is
 * set, and from a cached field otherwise.
 */
package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.novel.core.menu.BookInfoHelper;
import app.data.model.TaskRegistry;

public class BottomBarView extends FrameLayout implements View.OnClickListener{

    /**
     * isStarred is polled on every getStarredStatus call, so the listener is the source of truth
     * for the star state.
     */
    public interface OnBottomBarClickListener {
        public void onBackClick();
        public void onShareClick();
        public void onCollectClick();
        public boolean isStarred();
    }

    public Context context;
    public ViewGroup container;

    public ImageView returnButton;
    public Drawable returnDayDrawable;

    public ImageView shareButton;
    public Drawable shareDayDrawable;

    public ImageView starButton;
    /**
     * Used only while no listener is set; otherwise it holds the listener's last answer.
     */
    public boolean starredStatus = false;
    public Drawable starDayDrawable;
    public Drawable starredDayDrawable;
    public Drawable starredNightDrawable;

    public OnBottomBarClickListener clickListener;
    public ColorFilter nightColorFilter;

    public static String titleKey = "title";
    public static String iconUrlKey = "iconUrl";
    public static String linkUrlKey = "linkUrl";

    public int dayBackgroundColor;
    public int nightBackgroundColor;

    /**
     * Static, so the value is shared by every instance; this class only stores and returns it.
     */
    public static int bottomBarHeight;

    public static int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public static void setBottomBarHeight(int bottomBarHeight) {
        BottomBarView.bottomBarHeight = bottomBarHeight;
    }

    public BottomBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Index 0 is the unstarred icon and index 1 the starred icon for the current theme.
     * loadResources fills it, and updateStarIcon refreshes it.
     */
    public Drawable[] starDrawables = new Drawable[2];

    /**
     * The order matters: the filter must exist before applyTheme, and inflateLayout must set the
     * button fields before anything calls setImageDrawable on them.
     */
    public final void initView() {
        nightColorFilter = TaskRegistry.createAlphaFilter(0.4f);
        inflateLayout();
        loadResources();
        applyTheme(BookInfoHelper.isDefaultDarkTheme());
    }

    public void applyTheme(boolean isNightMode) {
        // Reloading first means each pass starts from freshly loaded drawables, so going back to
        // day does not reuse icons tinted on an earlier night pass.
        loadResources();
        if (!isNightMode) {
            container.setBackgroundColor(dayBackgroundColor);
            returnButton.setImageDrawable(returnDayDrawable);
            shareButton.setImageDrawable(shareDayDrawable);
        } else {
            // mutate() gives each drawable its own state, so the color filter does not spread to
            // other drawables loaded from the same resource.
            returnDayDrawable = returnDayDrawable.mutate();
            shareDayDrawable = shareDayDrawable.mutate();
            returnDayDrawable.setColorFilter(nightColorFilter);
            shareDayDrawable.setColorFilter(nightColorFilter);
            container.setBackgroundColor(nightBackgroundColor);
            returnButton.setImageDrawable(returnDayDrawable);
            shareButton.setImageDrawable(shareDayDrawable);
        }
        updateStarIcon(isNightMode);
    }

    public final void loadResources() {
        Resources res = getResources();
        dayBackgroundColor = res.getColor(R.color.ffffff);
        nightBackgroundColor = res.getColor(R.color.ff191919);
        returnDayDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_return_day_selector);
        shareDayDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_share_day_selector);
        starDayDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_star_day_selector);
        starredDayDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_starred_day_selector);
        starredNightDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_starred_night_selector);
        starDrawables[0] = starDayDrawable;
        starDrawables[1] = starredDayDrawable;
    }

    public void updateStarIcon(boolean isNightMode) {
        if (isNightMode) {
            starDayDrawable = starDayDrawable.mutate();
            starDayDrawable.setColorFilter(nightColorFilter);
            // The starred-night icon has its own resource and gets no filter; only the unstarred
            // icon is tinted.
            starButton.setImageDrawable((getStarredStatus() ? starredNightDrawable : starDayDrawable));
            starDrawables[0] = starDayDrawable;
            starDrawables[1] = starredNightDrawable;
        } else {
            starButton.setImageDrawable((getStarredStatus() ? starredDayDrawable : starDayDrawable));
            starDrawables[0] = starDayDrawable;
            starDrawables[1] = starredDayDrawable;
        }
    }

    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without being attached, then added to this frame explicitly
        // below.
        ViewGroup inflatedContent = (ViewGroup) inflater.inflate(R.layout.na_novel_bottom_bar,
                (ViewGroup) this.getRootView(), false);
        container =
                (ViewGroup) inflatedContent.findViewById(R.id.na_novel_bottom_bar_container);

        returnButton = (ImageView) inflatedContent
              .findViewById(R.id.na_novel_bottom_bar_return);
        starButton = (ImageView) inflatedContent
              .findViewById(R.id.na_novel_bottom_bar_star);
        shareButton = (ImageView) inflatedContent
              .findViewById(R.id.na_novel_bottom_bar_share);
        addView(inflatedContent);

        returnButton.setOnClickListener(this);
        starButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // The bar itself also listens. Its clicks fall into the final else branch in onClick and
        // return without a statistic, so taps on the bar background are consumed.
        this.setOnClickListener(this);
    }

    public OnBottomBarClickListener getOnBottomBarClickListener(){
        return clickListener;
    }

    /**
     * The listener's answer overwrites the cached field, so the fallback reflects the last known
     * state.
     */
    public boolean getStarredStatus(){
        if (clickListener != null){
            starredStatus = clickListener.isStarred();
        }
        return starredStatus;
    }

    @Override
    public void onClick(final View view) {
        if (null == view) {
            return;
        }

        String cst ="";
        if (view.getId() == R.id.na_novel_bottom_bar_star) {

                ImageView starView = (ImageView) view;

                // The index picks the icon for the state after the toggle. If the star is
                // currently unset, 1 (starred) is shown. The icon changes even when there is no
                // listener, and the method then returns without a statistic.
                int imgStar = !getStarredStatus() ? 1 : 0;
                starView.setImageDrawable(starDrawables[imgStar]);

                if (null == getOnBottomBarClickListener()) {
                    return;
                }
                getOnBottomBarClickListener().onCollectClick();
                cst = "collect";

        } else if (view.getId() == R.id.na_novel_bottom_bar_return) {
            if (null == getOnBottomBarClickListener()) {
                return;
            }
            getOnBottomBarClickListener().onBackClick();
            cst = "back";
        } else if (view.getId() == R.id.na_novel_bottom_bar_share) {
            if (null == getOnBottomBarClickListener()) {
                return;
            }
            getOnBottomBarClickListener().onShareClick();
            cst = "share";
        } else {
            return;
        }

        // Reached only after a listener callback has run; a missing listener returns earlier, so
        // no statistic is recorded.
        TaskRegistry.statSearchboxClick(cst);
    }

    /**
     * 设置底部bar的点击回调.
     */
    public void setOnBottomBarClickListener(final OnBottomBarClickListener listener) {
        this.clickListener = listener;
    }


}
