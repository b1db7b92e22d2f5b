/*
 * Provides a tone-menu popup through an invisible View that acts as a dialog-action handle, in the
 * same way as the speed menu. The first onConfirm builds a ToneMenuPopup, whose menu view stacks
 * the tone layout (multi-role row and tone selection) and a VipChargeView. Before every show,
 * onConfirm links that charge view to the multi-role row and exposes the content view through this
 * view's tag. shouldCancel and dismiss act on the popup only if it exists.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import tts.dialog.DialogActions;
import reader.tts.tonemenu.ToneMenuDismissListener;
import novel.shelf.guide.NovelHelper;
import app.novel.menu.popup.BasePopupMenu;

public class ToneMenuView extends View implements DialogActions {
    /**
     * Typed as ToneMenuPopup rather than the raw base so its popupWindow accessor is available.
     */
    public ToneMenuPopup menuPopup;
    public final Context context;

    public ToneMenuView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean shouldCancel() {
        return menuPopup != null && menuPopup.isShowing();
    }

    @Override
    public void onConfirm() {
        View anchor = NovelHelper.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (menuPopup == null) {
            menuPopup = new ToneMenuPopup(context, anchor);
        }
        // popupWindow is assigned only in createMenuView, so this line needs that method to have
        // run by the time the popup is constructed. Otherwise getMultiRoleView dereferences null.
        BaseToneMenuPopupWindow.getMultiRoleView(ToneMenuPopup.getPopupWindow(menuPopup)).setVipChargeView(BaseToneMenuPopupWindow.getVipChargeView(ToneMenuPopup.getPopupWindow(menuPopup)));
        // The cast holds because createMenuView returns a BaseToneMenuPopupWindow. The tagged
        // content view in turn carries the charge view as its own tag.
        setTag(((BaseToneMenuPopupWindow) menuPopup.menuView).getContentView());
        menuPopup.showAtAnchor();
    }

    @Override
    public void dismiss() {
        if (menuPopup != null) {
            menuPopup.hideMenu(true);
        }
    }

    public static class ToneMenuPopup extends BasePopupMenu {
        /**
         * The same object that createMenuView returns as the menu view, kept with its concrete
         * type.
         */
        public BaseToneMenuPopupWindow popupWindow;

        @Override
        public BaseMenuView createMenuView() {
            popupWindow = new BaseToneMenuPopupWindow(context);
            return popupWindow;
        }

        public ToneMenuPopup(Context context, View anchor) {
            super(context, anchor);
            super.setOnDismissListener(new ToneMenuDismissListener(this));
        }

        public static BaseToneMenuPopupWindow getPopupWindow(ToneMenuPopup menuPopup) {
            return menuPopup.popupWindow;
        }
    }

    static class BaseToneMenuPopupWindow extends BaseMenuView {
        public final MultiRoleView multiRoleView;
        public final VipChargeView vipChargeView;

        public BaseToneMenuPopupWindow(Context context) {
            super(context, null, 0);
            View contentView = LayoutInflater.from(context).inflate(
                    R.layout.bdreader_tone_menu_layout, null);
            multiRoleView = (MultiRoleView) contentView.findViewById(R.id.multi_role_view);
            multiRoleView.setTag("multi_role_view");
            contentView.findViewById(R.id.tone_select_view).setTag("tone_select_view");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            addContentView(contentView, layoutParams);
            closeButton.setText("关闭");
            vipChargeView = new VipChargeView(context);
            // Added after the tone content, so the charge panel follows it in the base menu's
            // content area, with full width and wrapped height.
            addContentView(vipChargeView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Lets holders of the content view reach the charge panel through the tag.
            contentView.setTag(vipChargeView);
        }

        /**
         * Static accessors read the final fields set in the constructor; they never return a
         * different instance for the same window.
         */
        public static MultiRoleView getMultiRoleView(BaseToneMenuPopupWindow window) {
            return window.multiRoleView;
        }

        public static VipChargeView getVipChargeView(BaseToneMenuPopupWindow window) {
            return window.vipChargeView;
        }
    }
}
