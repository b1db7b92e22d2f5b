/*
 * Shows the loading or failed-loading row at the top or bottom edge of the reader list. Binding
 * reads the item's type and the current dark-theme setting, then picks a display routine that
 * shows either a spinner or an error icon, each in a night or light color set. Items of any other
 * type leave the row's display as it was.
 */
package app.reader.ixletia.holder;


import app.reader.page.PageItemType;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;

public class LoadingViewHolder extends BaseViewHolder<PageItem> {
    /**
     * Child views are fetched through findView on each bind, so after the first bind they come
     * from the cache.
     */
    public ImageView iconView;
    public ImageView errorIconView;
    public TextView messageView;
    /**
     * Holds the theme read by the latest bind; it is not updated if the theme changes between
     * binds.
     */
    public boolean nightMode = false;
    public Context context;


    public LoadingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_loading_up_layout, parent, false));
        // The context is kept for loading the spinner animation.
        this.context = parent.getContext();
    }

    @Override
    public void bindData(final PageItem data, int position) {
        PageItemType cState = data.type;
        this.iconView = (ImageView) findView(R.id.bdreader_loading_icon);
        this.messageView = (TextView) findView(R.id.bdreader_loading_message);
        this.errorIconView = (ImageView) findView(R.id.bdreader_loading_error_icon);
        this.nightMode = BookInfoHelper.isDefaultDarkTheme();
        // The top states pass true and the bottom states pass false to the display routines.
        switch (cState) {
            case LOADING_TOP:
                if (this.nightMode) {
                    showLoadingNight(true);
                    return;
                } else {
                    showLoadingLight(true);
                    return;
                }
            case LOADING_BOTTOM:
                if (this.nightMode) {
                    showLoadingNight(false);
                    return;
                } else {
                    showLoadingLight(false);
                    return;
                }
            case LOADING_TOP_ERROR:
                if (this.nightMode) {
                    showErrorNight(true);
                    return;
                } else {
                    showErrorLight(true);
                    return;
                }
            case LOADING_BOTTOM_ERROR:
                if (this.nightMode) {
                    showErrorNight(false);
                    return;
                } else {
                    showErrorLight(false);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The error routines hide the spinner, show the error icon, and pick the message by edge:
     * true, the top, uses novel_loading_error_down, and false uses novel_loading_error_up. The
     * night variant uses white text.
     */
    public final void showErrorNight(boolean isPositive) {
        this.iconView.setVisibility(View.GONE);
        this.errorIconView.setVisibility(View.VISIBLE);
        this.errorIconView.setImageDrawable(this.resources.getDrawable(R.drawable.bdreader_loadingx_night));
        this.messageView.setText(this.resources.getString(isPositive ? R.string.novel_loading_error_down : R.string.novel_loading_error_up));
        this.messageView.setTextColor(this.resources.getColor(R.color.ffffff));
    }

    /**
     * Light variant of showErrorNight, with the light error icon and dark text.
     */
    public final void showErrorLight(boolean isPositive) {
        this.iconView.setVisibility(View.GONE);
        this.errorIconView.setVisibility(View.VISIBLE);
        this.errorIconView.setImageDrawable(this.resources.getDrawable(R.drawable.bdreader_loadingx_light));
        this.messageView.setText(this.resources.getString(isPositive ? R.string.novel_loading_error_down : R.string.novel_loading_error_up));
        this.messageView.setTextColor(this.resources.getColor(R.color.FF1F1F1F));
    }

    /**
     * The loading routines show the spinner with the progress animation, hide the error icon, and
     * use the same loading message for both edges.
     */
    public final void showLoadingNight(boolean isPositive) {
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageDrawable(this.resources.getDrawable(R.drawable.bdreader_loading_night));
        // A fresh animation is loaded on each bind and set on the icon.
        Animation an = AnimationUtils.loadAnimation(this.context, R.anim.bdreader_animation_lite_reader_loading_progress);
        this.iconView.setAnimation(an);
        this.errorIconView.setVisibility(View.GONE);
        this.messageView.setText(this.resources.getString(R.string.bdreader_image_loading));
        this.messageView.setTextColor(this.resources.getColor(R.color.ffffff));
    }


    /**
     * Light variant of showLoadingNight, with the light spinner and dark text.
     */
    public final void showLoadingLight(boolean isPositive) {
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageDrawable(this.resources.getDrawable(R.drawable.bdreader_loading_light));
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bdreader_animation_lite_reader_loading_progress);
        this.iconView.setAnimation(anim);
        this.errorIconView.setVisibility(View.GONE);
        this.messageView.setText(this.resources.getString(R.string.bdreader_image_loading));
        this.messageView.setTextColor(this.resources.getColor(R.color.FF1F1F1F));
    }
}
