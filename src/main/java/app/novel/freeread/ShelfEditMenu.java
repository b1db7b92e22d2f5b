/*
 * Builds a popup menu of shelf items and shows it anchored below a view. The constructor inflates
 * the shadowed layout, reads the sizes and text color, and wraps the content in a focusable popup
 * that also takes touches outside it and listens for keys. Callers set items and then call showAt.
 * showAt rebuilds one row per item through populateItems and createItemView, shows the popup as a
 * drop-down and, once it is showing, moves it with positionPopup. Each row passes clicks, together
 * with its item, to a click listener built around this menu.
 */
package app.novel.freeread;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.shelf.widget.ShadowLayout;
import com.example.novelaarmerge.R;

import app.novel.sdk.badge.AdConfig;
import app.browser.bridge.AppEnv;
import novel.ad.util.NovelUiUtils;

import java.util.List;

public class ShelfEditMenu {
    public Context context;
    public int itemHeight;
    public ItemActionListener itemListener;
    public LinearLayout menuContainer;
    public ShadowLayout menuContent;
    public PopupWindow popup;
    public int itemTextColor;
    /**
     * Items to show. showAt reads this field, and createItemView uses it to count rows, so set it
     * before showAt; null or empty gives a menu with no rows.
     */
    public List<ShelfMenuItem> items;
    public View anchor;
    /**
     * Popup width in pixels, taken from 168dp and fixed as the popup's width.
     */
    public int maxWidth;
    public Resources resources;

    public ShelfEditMenu(View anchor) {
        Context context = anchor.getContext();
        this.context = context;
        this.anchor = anchor;
        // Must run before the popup is built, because menuContent becomes the popup's content
        // view.
        inflateMenu();
        resources = context.getResources();
        maxWidth = resources.getDimensionPixelSize(R.dimen.novel_dimens_168dp);
        itemHeight = resources.getDimensionPixelSize(R.dimen.novel_dimens_39dp);
        itemTextColor = NovelUiUtils.getColor(R.color.GC1);
        PopupWindow bDPopupWindow = new PopupWindow(menuContent, maxWidth, -2, true);
        popup = bDPopupWindow;
        bDPopupWindow.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.getContentView().setFocusableInTouchMode(true);
        // A transparent background drawable means only the content's own drawing is visible around
        // the rows.
        popup.setBackgroundDrawable(new ColorDrawable(resources.getColor(R.color.transparent)));
        popup.setFocusable(true);
        // Focus in touch mode on the content view, plus this key listener, lets the content
        // receive key events while the popup is shown.
        popup.getContentView().setOnKeyListener(new ShelfMenuKeyListener(this));
    }

    public final void inflateMenu() {
        menuContent = (ShadowLayout) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_edit_menu_layout, null, false);
        menuContainer = (LinearLayout) menuContent.findViewById(R.id.shelf_edit_menu_layout_container);
    }

    // position: -1 for the first item, 1 for the last item, 0 for any item in between
    public final LinearLayout createItemView(ShelfMenuItem shelfMenuItem, int position) {
        // Builds one row: a vertical LinearLayout with a background chosen for its place in the
        // list, a text view with an optional icon and red dot, and a bottom divider unless the
        // item is the last one. The row, not the text view, takes the click.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gradientDrawable;
        // A list of exactly one item gets the full menu background in GC13 with no state list, so
        // the position argument is ignored in that case.
        if ((items == null || items.isEmpty() ? 0 : items.size()) == 1) {
            gradientDrawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_edit_menu);
            gradientDrawable.setColor(NovelUiUtils.getColor(R.color.GC13));
            linearLayout.setBackground(gradientDrawable);
        } else {
            // With more than one item, a state list is used: the first row takes the first-item
            // shapes, the last row the last-item shapes, and middle rows take plain colors. In
            // each case the GC72 entry for state 16842919 is added before the empty state set,
            // because a state list picks the first matching entry and an empty set matches every
            // state; reversing the order would hide the GC72 entry.
            StateListDrawable stateListDrawable = (StateListDrawable) NovelUiUtils.getDrawable(R.drawable.novel_shelf_edit_menu_item_selector);
            if (position < 0) {
                gradientDrawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_edit_menu_first_item_pressed);
                gradientDrawable.setColor(NovelUiUtils.getColor(R.color.GC72));
                GradientDrawable gradientDrawable2 = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_edit_menu_first_item);
                gradientDrawable2.setColor(NovelUiUtils.getColor(R.color.GC13));
                stateListDrawable.addState(new int[]{16842919}, gradientDrawable);
                stateListDrawable.addState(new int[0], gradientDrawable2);
            } else if (position > 0) {
                gradientDrawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_edit_menu_last_item_pressed);
                gradientDrawable.setColor(NovelUiUtils.getColor(R.color.GC72));
                GradientDrawable gradientDrawable3 = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_edit_menu_last_item);
                gradientDrawable3.setColor(NovelUiUtils.getColor(R.color.GC13));
                stateListDrawable.addState(new int[]{16842919}, gradientDrawable);
                stateListDrawable.addState(new int[0], gradientDrawable3);
            } else {
                stateListDrawable.addState(new int[]{16842919}, NovelUiUtils.getDrawable(R.color.GC72));
                stateListDrawable.addState(new int[0], NovelUiUtils.getDrawable(R.color.GC13));
            }
            linearLayout.setBackground(stateListDrawable);
        }
        // These sizes are already in pixels, so the text size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float dimensionPixelSize = (float) resources.getDimensionPixelSize(R.dimen.novel_dimens_12dp);
        int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.novel_dimens_6dp);
        int dimensionPixelSize3 = resources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);
        int dimensionPixelSize4 = resources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);
        TextView textView = new TextView(context);
        textView.setText(shelfMenuItem.title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackgroundColor(NovelUiUtils.getColor(R.color.novel_color_transparent));
        textView.setPadding(dimensionPixelSize2, 0, dimensionPixelSize3, 0);
        // An item whose visible flag is false shows as a disabled text view.
        textView.setEnabled(shelfMenuItem.visible);
        if (shelfMenuItem.getIcon() != null) {
            Drawable icon = shelfMenuItem.getIcon();
            // setCompoundDrawables draws only within the drawable's bounds, so the icon first gets
            // its intrinsic size as bounds.
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            textView.setCompoundDrawables(shelfMenuItem.getIcon(), null, null, null);
            textView.setCompoundDrawablePadding(dimensionPixelSize4);
        }
        textView.setTextColor(itemTextColor);
        linearLayout.setOnClickListener(new ShelfMenuItemClickListener(this, shelfMenuItem));
        // Each row is itemHeight (39dp) tall, wraps its content in width and sits 8dp in from the
        // left.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight);
        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_8dp);
        linearLayout.addView(textView, layoutParams);
        // A highlighted item gets a dot badge unless the private preferences file
        // novel_one_time_flags holds true for shelf_menu_item_red_point_clicked_ plus the item's
        // type. A missing key counts as false, so the dot shows.
        if (shelfMenuItem.highlighted) {
            if (!AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).getBoolean("shelf_menu_item_red_point_clicked_" + shelfMenuItem.type.toString(), false)) {
                BadgeView badge = AdConfig.createBadge(context, BadgeView.BadgeType.DOT, 5, 10, 0, 0);
                badge.setId(R.id.novel_menu_item_red_point);
                badge.attachTo(textView);
            }
        }
        // The divider check uses the item's own position field. For example, with three items size
        // is 2, so only the item whose position is 2 skips the 1-pixel GC34 divider; with items
        // null or empty, size is -1.
        int size = (items == null || items.isEmpty() ? 0 : items.size()) - 1;
        if (!(shelfMenuItem.position == size)) {
            View view = new View(context);
            view.setBackgroundColor(NovelUiUtils.getColor(R.color.GC34));
            linearLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
        return linearLayout;
    }

    public void showAt(int x, int y) {
        // Rows are rebuilt on every call, so changes to items appear the next time showAt runs.
        populateItems(items);
        popup.showAsDropDown(anchor, x, y);
        // The animation style and the final placement are applied only if the popup actually
        // opened.
        if (popup.isShowing()) {
            popup.setAnimationStyle(R.style.novel_shelf_popup_menu);
            positionPopup();
        }
    }

    public final void populateItems(List<ShelfMenuItem> items) {
        // Old rows are cleared first so that repeated calls don't stack them. Index 0 gets code
        // -1, the last index gets 1 and all others get 0. A single item gets -1, which
        // createItemView ignores because it checks the list size. A null or empty list leaves only
        // the container background.
        menuContainer.removeAllViews();
        GradientDrawable gradientDrawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_edit_menu);
        gradientDrawable.setColor(NovelUiUtils.getColor(R.color.GC13));
        menuContainer.setBackgroundDrawable(gradientDrawable);
        if (items != null) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    menuContainer.addView(createItemView(items.get(i), i == 0 ? -1 : i == items.size() - 1 ? 1 : 0));
                }
                return;
            }
            return;
        }
    }

    public void positionPopup() {
        // Places the popup 5dp right of the anchor's left edge and 3.5dp above its bottom edge, in
        // screen coordinates, plus the popup's own offsets. For example, an anchor at (100, 200)
        // with height 40, 5dp as 15px, 3.5dp as 10px and zero offsets gives x = 115 and y = 230.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int verticalOffset = 0 - this.resources.getDimensionPixelSize(R.dimen.novel_dimens_3_5dp);
        int x = (this.resources.getDimensionPixelSize(R.dimen.novel_dimens_5dp) + location[0]) + PopupWindow.getXOffset(this.popup);
        int height = (location[1] + this.anchor.getHeight()) + verticalOffset;
        int y = PopupWindow.getYOffset(this.popup) + height;
        this.popup.update(x, y, -1, -1, false);
    }
}
