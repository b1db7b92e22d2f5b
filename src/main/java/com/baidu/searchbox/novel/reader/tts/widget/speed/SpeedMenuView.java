/*
 * Provides a speed-menu popup for text-to-speech through an invisible View that acts as a
 * dialog-action handle. The first onConfirm builds a SpeedMenuPopup anchored to the current
 * activity's content view, and every onConfirm shows that same popup. shouldCancel reports whether
 * the popup is currently showing, and dismiss hides it. The popup's menu view inflates the speed
 * layout, colours the title and divider, and labels the inherited close button.
 */
package com.baidu.searchbox.novel.reader.tts.widget.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import tts.dialog.DialogActions;
import reader.tts.speedmenu.SpeedMenuDismissListener;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.novel.menu.popup.BasePopupMenu;

public class SpeedMenuView extends View implements DialogActions {
    /**
     * Null until the first onConfirm, then reused, so each SpeedMenuView owns at most one popup.
     */
    public BasePopupMenu<BaseSpeedMenuView> menuPopup;
    public final Context context;

    public SpeedMenuView(Context context) {
        this(context, null);
    }

    public SpeedMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean shouldCancel() {
        // Returns false before the first onConfirm, because no popup exists yet.
        return menuPopup != null && menuPopup.isShowing();
    }

    @Override
    public void onConfirm() {
        // The anchor is looked up on every call, but it is used only on the first, so later
        // confirms keep the first anchor. If getCurrentActivity returns null, this chain throws
        // NullPointerException.
        View anchor = NovelHelper.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (menuPopup == null) {
            menuPopup = new SpeedMenuPopup(context, anchor);
        }
        // Stores the popup's content view as this view's tag, so code holding only this view can
        // reach the menu content.
        setTag(menuPopup.menuView.getContentView());
        menuPopup.showAtAnchor();
    }

    @Override
    public void dismiss() {
        // Dismissing before any confirm is a no-op.
        if (menuPopup != null) {
            menuPopup.hideMenu(true);
        }
    }

    /**
     * Supplies BaseSpeedMenuView as the popup's menu and registers a dismiss listener that
     * receives this popup.
     */
    public static class SpeedMenuPopup extends BasePopupMenu {

        @Override
        public BaseMenuView createMenuView() {
            return new SpeedMenuView.BaseSpeedMenuView(context);
        }

        public SpeedMenuPopup(final Context context, final View anchor) {
            super(context, anchor);
            setOnDismissListener(new SpeedMenuDismissListener(this));
        }
    }

    static class BaseSpeedMenuView extends BaseMenuView {

        public BaseSpeedMenuView(Context context) {
            super(context, null, 0);
            // Inflated without a parent, so the layout parameters come from the addContentView
            // call below: full width, wrapped height.
            View contentView = LayoutInflater.from(context).inflate(R.layout.novel_tts_speed_menu_layout, null);
            TextView titleTv = contentView.findViewById(R.id.tts_speed_tv_title);
            titleTv.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
            contentView.findViewById(R.id.tts_speed_view_line).setBackgroundColor(NovelUiUtils.getColorById(R.color.GC34));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The string tag lets other code locate the option container with findViewWithTag
            // instead of the resource id.
            contentView.findViewById(R.id.ll_speed_container).setTag("ll_speed_container");
            addContentView(contentView, layoutParams);
            // closeButton is inherited from BaseMenuView; its label is replaced with the Chinese
            // word for close.
            closeButton.setText("关闭");
        }

    }
}
