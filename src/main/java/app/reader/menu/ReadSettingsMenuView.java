/*
 * Builds and drives the reader settings menu footer: background color swatches, the text size and
 * brightness sub-views, row spacing buttons, and the auto-scroll and more-settings entries.
 * getFooterContentView inflates the layout and binds these fields, so theme and click code relies
 * on it having run; the two listener setters call ensureMenuViews first for that reason. Clicks
 * become item indexes (12, 14, and 3 to 8 for colors) passed to the menu click listener, and
 * refreshes bring the day/night alpha mode in line with the reader's profile name. menuPrepared
 * and the static screenOrientation decide which delayed status task onMenuShow posts.
 */
package app.reader.menu;



import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.BackgroundItemMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.data.model.TaskRegistry;
import app.reader.action.BookReaderBridge;
import app.reader.anim.ShiftPageViewController;
import app.reader.font.FontSizeConfig;
import app.reader.model.ReadType;
import app.reader.state.ReaderHost;
import app.reader.stats.ReaderLog;
import app.reader.tts.VoiceControlFacade;
import novel.ad.util.NovelUiUtils;

public class ReadSettingsMenuView extends BMenuView implements
        View.OnClickListener, MenuStateListener {

    // "portrait" or "landscape"
    public static String screenOrientation = "portrait";

    /**
     * Pairs a color swatch view with the item index sent to the click listener when that swatch is
     * clicked.
     */
    private static class BgColorItem {
        public int index;
        public View view;

        public BgColorItem(int index, View view) {
            this.index = index;
            this.view = view;
        }
    }
    public TextSizeMenuView textSizeMenuView;
    public BrightMenuView brightMenuView;

    public BackgroundItemMenuView defaultColorItem;
    public BackgroundItemMenuView grayColorItem;
    public BackgroundItemMenuView greenColorItem;
    public BackgroundItemMenuView yellowColorItem;
    public BackgroundItemMenuView pinkColorItem;
    public BackgroundItemMenuView brownColorItem;
    /**
     * Filled by bindColorItems with six entries; onClick scans it to turn a clicked view into an
     * index from 3 to 8.
     */
    public List<BgColorItem> bgColorItems;

    public LinearLayout rowSpacingSmallButton;
    public LinearLayout rowSpacingMediumButton;
    public LinearLayout rowSpacingLargeButton;

    public ImageView rowSpacingSmallIcon;
    public ImageView rowSpacingMediumIcon;
    public ImageView rowSpacingLargeIcon;

    public View exitBtnTopLine;

    public LinearLayout footerView;

    /**
     * Set by prepareMenu, which runs on menu hide, and cleared by resetMenuPrepared; onMenuShow
     * posts its status task only while this is true.
     */
    public boolean menuPrepared = false;

    public FBReader fbReader;
    public FontSizeChangedListener menuClickListener;

    public ReaderMenuController menuViewController;
    public TextView autoScrollText;
    public TextView moreSettingText;

    public View settingMenuLayout;

    public View autoScrollButton;  // 自动翻页

    /**
     * Only the first call after a reset refreshes screenOrientation; later calls do nothing until
     * resetMenuPrepared clears the flag again.
     */
    public void prepareMenu() {
        if (!menuPrepared) {
            menuPrepared = true;
            updateOrientation();
        }
    }

    /**
     * initRadioGroup runs during construction, before the footer is inflated, so at this point the
     * swatch and sub-view fields are still null.
     */
    public ReadSettingsMenuView(Context context, FBReader fbreader) {
        super(context);
        this.fbReader = fbreader;
        initRadioGroup();
    }

    /** Reports a background color click; indexes outside 3..8 fall back to the current color. */
    public static void statBgColorClick(int index) {
        // Example: index 5 reports orange and index 8 reports grey, while index 2 falls back to
        // getSource and reports the current profile's name.
        String source = index == 3 ? "default"
                : index == 8 ? "grey"
                : index == 4 ? "green" : index == 5 ? "orange" : index == 6 ? "pink" : index == 7 ? "brown" : getSource();
        BookReaderBridge controller = (BookReaderBridge) ReaderHost.instance;
        Book book;
        // The stat is logged under novel_native only for a local TXT book; with no controller or
        // no book it is logged under novel.
        boolean isLocalTxt = controller != null && (book = controller.book) != null
                && book.getReadType() == ReadType.LOCAL_TXT;
        TaskRegistry.statBookChapter(isLocalTxt ? "novel_native" : "novel", "click", "reader_setting_backgroundcolor", source,
                "");
    }

    /** Maps the current reader profile to the name used in statistics. */
    public static String getSource() {
        BookReaderBridge controller = (BookReaderBridge) ReaderHost.instance;
        String colorProfile;
        String themeProfile;
        // With no controller both profiles fall back to simple, so the result is default.
        if (controller != null) {
            colorProfile = controller.getCurrentProfile();
            themeProfile = controller.getProfileName();
        } else {
            themeProfile = "simple";
            colorProfile = "simple";
        }
        // The night theme takes precedence: defaultDark returns night without looking at the color
        // profile.
        if ("defaultDark".equals(themeProfile)) {
            return "night";
        }
        // Color profiles not listed below also end up as default.
        String source = "default";
        if (!"simple".equals(colorProfile)) {
            if ("gray".equals(colorProfile)) {
                source = "grey";
            } else if ("eye_friendly".equals(colorProfile)) {
                source = "green";
            } else if ("parchment".equals(colorProfile)) {
                source = "orange";
            } else if ("memory".equals(colorProfile)) {
                source = "pink";
            } else if ("darkyellow".equals(colorProfile)) {
                source = "brown";
            }
        }
        return source;
    }

    /**
     * In day mode only the swatch that matches the current profile is selected, using the
     * highlight color; the other swatches are not cleared here, and an unknown profile selects
     * none. In night mode all six swatches are deselected.
     */
    private void setBgColorItemStatus(boolean isDayMode) {
        if (isDayMode) {
            String curProfilename = "simple";

            BookReaderBridge controller = (BookReaderBridge) ReaderHost.instance;
            if (controller != null) {
                curProfilename = controller.getCurrentProfile();
            }

            //设置阅读器背景颜色
            int color = getResources().getColor(R.color.FFFF824A);

            if ("simple".equals(curProfilename)) {
                defaultColorItem.setSelectedColor(color);
                defaultColorItem.setSelected(true);
            } else if ("gray".equals(curProfilename)) {
                grayColorItem.setSelectedColor(color);
                grayColorItem.setSelected(true);
            } else if ("eye_friendly".equals(curProfilename)) {
                greenColorItem.setSelectedColor(color);
                greenColorItem.setSelected(true);
            } else if ("parchment".equals(curProfilename)) {
                yellowColorItem.setSelectedColor(color);
                yellowColorItem.setSelected(true);
            } else if ("memory".equals(curProfilename)) {
                pinkColorItem.setSelectedColor(color);
                pinkColorItem.setSelected(true);
            } else if ("darkyellow".equals(curProfilename)) {
                brownColorItem.setSelectedColor(color);
                brownColorItem.setSelected(true);
            }
        } else {
            defaultColorItem.setSelected(false);
            greenColorItem.setSelected(false);
            yellowColorItem.setSelected(false);
            pinkColorItem.setSelected(false);
            brownColorItem.setSelected(false);
            grayColorItem.setSelected(false);
        }
    }

    /**
     * When the host, its activity, the widget and its pay panel all exist, this menu is registered
     * on the panel. If the panel is not shown, menuPrepared is cleared, so the next hide reads the
     * orientation again.
     */
    public final void initRadioGroup() {
        int textColor = getResources().getColor(R.color.ff333333);
        int disabledColor = getResources().getColor(R.color.ff666666);
        int whiteColor = getResources().getColor(R.color.ffffff);
        int grayColor = getResources().getColor(R.color.ff666666);

        ReaderUiHost readerApp = ReaderUiHost.mInstance;
        if (readerApp != null && readerApp.getActivity() != null) {
            ZLAndroidWidget widget = readerApp.getWidget();
            // instanceof is false for null, so this test also serves as the null check on the
            // widget.
            if (widget instanceof ZLAndroidWidget) {
                PayPanel payPreviewController = widget.getPayPreviewController();
                if (payPreviewController != null) {
                    payPreviewController.payPresenter = this;
                    if (payPreviewController.isShown()) {
                        ReaderLog.debug("ReadSettingsMenuView", "initRadioGroup: disable RadioGroup!");
                    } else {
                        ReaderLog.debug("ReadSettingsMenuView", "initRadioGroup: enable RadioGroup!");
                        resetMenuPrepared();
                    }
                }
            }
        }
    }

    /**
     * Does nothing until the menu has been prepared by a hide; the chosen status task then runs on
     * the main looper 50 ms later.
     */
    @Override
    public void onMenuShow() {
        if (menuPrepared) {
            // Landscape selects StatusCode13Task only when scroll page mode is off; landscape with
            // scroll page mode uses the portrait task.
            if ("landscape".equals(screenOrientation) && !ShiftPageViewController.isScrollPageMode()) {
                //横屏
                new Handler(Looper.getMainLooper()).postDelayed(new StatusCode13Task(this), 50);
            } else {
                //竖屏
                new Handler(Looper.getMainLooper()).postDelayed(new StatusCode9Task(this), 50);
            }
        }
    }

    /**
     * Nothing happens without a listener. The more-settings and auto-scroll views are not in
     * bgColorItems, so for them index stays -1 and the swatch block below is skipped.
     */
    @Override
    public void onClick(View view) {
        if (view == null || menuClickListener == null) {
            return;
        }

        if (view.getId() == R.id.more_setting_btn_bg) {
            menuClickListener.onItemSelected(12);
        }
        if (view.getId() == R.id.auto_scroll_btn_bg) {
            menuClickListener.onItemSelected(14);
        }

        int index = -1;

        for (BgColorItem item : bgColorItems) {
            if (view.equals(item.view)) {
                index = item.index;
                break;
            }
        }

        // Example: a click on the green swatch sends index 4 to the listener, and only green ends
        // up selected.
        if (index != -1) {
            if (null != menuClickListener) {
                menuClickListener.onItemSelected(index);
            }

            // Choosing a background while in night mode switches back to day mode, posts
            // DelayedHideTask and asks the controller to update brightness.
            if (getAlphaMode() == ThemeMode.Night) {
                toggleAlphaMode();
                this.post(new DelayedHideTask(this));
                if (menuViewController != null) {
                    menuViewController.updateBrightness();
                }
            }

            // Every swatch is set from the clicked view's id, so exactly one is selected and the
            // other five are cleared.
            final int checked = view.getId();
            int color = getResources().getColor(R.color.FFFF824A);
            defaultColorItem.setSelectedColor(color);
            defaultColorItem.setSelected(checked == R.id.bg_item_color_default);
            grayColorItem.setSelectedColor(color);
            grayColorItem.setSelected(checked == R.id.bg_item_color_gray);
            greenColorItem.setSelectedColor(color);
            greenColorItem.setSelected(checked == R.id.bg_item_color_green);
            yellowColorItem.setSelectedColor(color);
            yellowColorItem.setSelected(checked == R.id.bg_item_color_yellow);
            pinkColorItem.setSelectedColor(color);
            pinkColorItem.setSelected(checked == R.id.bg_item_color_pink);
            brownColorItem.setSelectedColor(color);
            brownColorItem.setSelected(checked == R.id.bg_item_color_brown);
        }
    }

    /**
     * Brings the alpha mode in line with the reader profile, refreshes the brightness view and
     * updates the auto-scroll entry.
     */
    @Override
    public void refreshMenuView() {
        super.refreshMenuView();
        // 重设主题
        boolean isChangeMode = false;

        BookReaderBridge controller = (BookReaderBridge) ReaderHost.instance;
        // defaultDark with Day mode, or any other profile with Night mode, counts as a mismatch;
        // the mode is then toggled and the theme reapplied with modeChanged true.
        if (controller != null && controller.getProfileName() != null) {
            if (controller.getProfileName().equals("defaultDark") && getAlphaMode() == ThemeMode.Day) {
                isChangeMode = true;
            } else if (!controller.getProfileName().equals("defaultDark") && getAlphaMode() == ThemeMode.Night) {
                isChangeMode = true;
            }
        }
        if (isChangeMode) {
            toggleAlphaMode();
            applyColorTheme(isChangeMode);
        }
        if (this.brightMenuView != null) {
            brightMenuView.refreshView();
        }

        // Runs on every refresh, so the auto-scroll entry follows the current voice control flag.
        updateAutoScrollButton();
    }

    /**
     * While the voice control flag is set, the auto-scroll entry is disabled and shown with the
     * disabled icon and the GC5 color. Otherwise it is enabled with GC1 text and its icon
     * brightened by a color filter outside day mode.
     */
    public final void updateAutoScrollButton() {
        if (VoiceControlFacade.getInstance().isFlagSet()) {
            autoScrollButton.setClickable(false);
            autoScrollButton.setEnabled(false);
            Drawable drawable = BookInfoHelper.getNovelResDrawable("bdreader_menu_auto_paging_disable");
            autoScrollText.setTextColor(NovelUiUtils.getColorById(R.color.GC5));
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            autoScrollButton.setClickable(true);
            autoScrollButton.setEnabled(true);
            Drawable drawable = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
            autoScrollText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

            if (ThemeMode.Day == getAlphaMode()) {
                drawable.clearColorFilter();
            } else {
                drawable.setColorFilter(TaskRegistry.getBrightenFilter());
            }
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        }
    }

    /**
     * Reapplies swatch backgrounds, swatch selection, the sub-view themes and the two footer
     * entries for the current alpha mode. modeChanged is only passed on to the text size and
     * brightness views, and the footer views must already be inflated.
     */
    public final void applyColorTheme(boolean modeChanged) {
        boolean isDayMode = getAlphaMode() == ThemeMode.Day;
        setColorTheme(isDayMode);
        setBgColorItemStatus(isDayMode);
        textSizeMenuView.applyThemeFromMenu(this, modeChanged);
        brightMenuView.applyThemeFromMenu(this, modeChanged);
        Drawable autoPagingDrawable = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
        Drawable moreSettingsDrawable = getResources().getDrawable(R.drawable.bdreader_menu_more_settings);
        settingMenuLayout.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_background"));
        autoScrollText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        moreSettingText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        exitBtnTopLine.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC34));
        // In day mode both icons have their filters cleared; otherwise both get the brighten
        // filter. The auto-scroll icon is set inside each branch, and the more-settings icon is
        // set after the branch.
        if (ThemeMode.Day == getAlphaMode()) {
            autoPagingDrawable.clearColorFilter();
            moreSettingsDrawable.clearColorFilter();
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(autoPagingDrawable, null, null, null);
        } else {
            autoPagingDrawable.setColorFilter(TaskRegistry.getBrightenFilter());
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(autoPagingDrawable, null, null, null);
            moreSettingsDrawable.setColorFilter(TaskRegistry.getBrightenFilter());
        }
        moreSettingText.setCompoundDrawablesWithIntrinsicBounds(moreSettingsDrawable, null, null, null);
    }

    /**
     * Static accessors let other classes read the click listener or reapply the theme through a
     * given instance.
     */
    public static FontSizeChangedListener getMenuClickListener(ReadSettingsMenuView menuView) {
        return menuView.menuClickListener;
    }

    public static void applyColorTheme(ReadSettingsMenuView menuView, boolean modeChanged) {
        menuView.applyColorTheme(modeChanged);
    }

    /**
     * brightMenuView stays null until the footer is built, hence the null check before resetting
     * it.
     */
    @Override
    public void resetMenuView() {
        super.resetMenuView();
        if (brightMenuView != null) {
            brightMenuView.resetView();
        }
    }

    /** Maps the configured row spacing value to the 20/21/22 button states. */
    private int getCurrentRowSpacing() {
        int rowSpacing = FontSizeConfig.getInstance().lineSpacingOption.getValue();
        // Example: 8 or 161 gives 20 (small), 15 or 180 gives 22 (large), and any other value,
        // such as 12, gives 21 (medium).
        if (rowSpacing != 8 && rowSpacing != 161) {
            if (rowSpacing != 15 && rowSpacing != 180) {
                return 21;
            }
            return 22;
        }
        return 20;
    }

    /**
     * Loads each swatch background from the novel resources by name. isDayMode is not read, so the
     * same six names are used in both modes.
     */
    private void setColorTheme(boolean isDayMode) {
        Drawable dayDefaultItemBgColor = BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_default");
        defaultColorItem.setBackground(dayDefaultItemBgColor);

        Drawable dayGrayItemBgColor = BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_gray");
        grayColorItem.setBackground(dayGrayItemBgColor);

        Drawable dayGreenItemBgColor = BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_green");
        greenColorItem.setBackground(dayGreenItemBgColor);

        Drawable dayYellowItemBgColor = BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_yellow");
        yellowColorItem.setBackground(dayYellowItemBgColor);

        Drawable dayPinkItemBgColor = BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_pink");
        pinkColorItem.setBackground(dayPinkItemBgColor);

        Drawable dayBrownItemBgColor = BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_brown");
        brownColorItem.setBackground(dayBrownItemBgColor);
    }

    /**
     * Gives the chosen button the checked background and the checked tag, and the other two the
     * default background, using the night drawables outside day mode. Cases 20 and 21 break and
     * clear the large button's tag after the switch; case 22 returns after tagging large, and any
     * other value changes nothing.
     */
    private void setRowSpacingBtnStatus(int curStatus) {
        switch (curStatus) {
            case 20:
                // 小
                rowSpacingSmallButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_checked) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_checked_night));
                rowSpacingMediumButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default_night));
                rowSpacingLargeButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default_night));
                rowSpacingSmallButton.setTag("checked");
                rowSpacingMediumButton.setTag(null);
                break;
            case 21:
                // 中
                rowSpacingSmallButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default_night));
                rowSpacingMediumButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_checked) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_checked_night));
                rowSpacingLargeButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default_night));
                rowSpacingSmallButton.setTag(null);
                rowSpacingMediumButton.setTag("checked");
                break;
            case 22:
                // 大
                rowSpacingSmallButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default_night));
                rowSpacingMediumButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_default_night));
                rowSpacingLargeButton.setBackground(isDayMode() ? getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_checked) : getResources().getDrawable(R.drawable
                        .bdreader_menu_item_checkable_checked_night));
                rowSpacingSmallButton.setTag(null);
                rowSpacingMediumButton.setTag(null);
                rowSpacingLargeButton.setTag("checked");
                return;
            default:
                return;
        }
        // Reached only from cases 20 and 21, where the large button must not stay tagged as
        // checked.
        rowSpacingLargeButton.setTag(null);
    }

    /**
     * Disabled buttons keep their place, but their icons fade to 20% opacity; enabling sets full
     * opacity again.
     */
    private void setRowSpacingEnable(boolean enabled) {
        float alpha = enabled ? 1.0F : 0.2F;
        rowSpacingSmallButton.setEnabled(enabled);
        rowSpacingSmallIcon.setAlpha(alpha);
        rowSpacingMediumButton.setEnabled(enabled);
        rowSpacingMediumIcon.setAlpha(alpha);
        rowSpacingLargeButton.setEnabled(enabled);
        rowSpacingLargeIcon.setAlpha(alpha);
    }

    public final boolean isDayMode() {
        return (getAlphaMode()) == ThemeMode.Day;
    }

    public void onSettingChanged(int setting) {
    }

    /**
     * Hiding marks the menu prepared and refreshes the orientation, so the next show posts a
     * status task.
     */
    @Override
    public void onMenuHide() {
        prepareMenu();
    }

    /**
     * The same listener handles clicks in onClick and is also handed to the text size view.
     */
    @Override
    public void setMenuClickListener(FontSizeChangedListener listener) {
        menuClickListener = listener;
        setFontSizeChangedListener(listener);
    }

    public void setFontSizeChangedListener(BMenuView.FontSizeChangedListener listener) {
        // The size bar is built with the footer, so the footer is built first.
        ensureMenuViews();
        textSizeMenuView.setFontSizeChangedListener(listener);
    }

    public void setBrightSeekBarListener(BMenuView.MenuSeekBarChangeListener listener) {
        ensureMenuViews();
        brightMenuView.setMenuSeekBarChangeListener(listener);
    }

    public void setMenuViewController(ReaderMenuController controller) {
        this.menuViewController = controller;
    }

    public void resetMenuPrepared() {
        if (menuPrepared) {
            menuPrepared = false;
        }
    }


    /**
     * Inflates the footer and binds every field that the theme and click code uses. fbReader is
     * refreshed from the host first, so the brightness view gets the current reader.
     */
    @Override
    public View getFooterContentView() {
        ReaderUiHost readerApp = ReaderUiHost.mInstance;
        if (readerApp != null) {
            fbReader = readerApp.getFBReader();
        }

        footerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bdreader_choice_menu_layout, null, false);
        settingMenuLayout = footerView.findViewById(R.id.setting_menu_layout);

        bindColorItems(footerView);
        brightMenuView = (BrightMenuView) footerView.findViewById(R.id.bright_menu_view);
        brightMenuView.setFBReader(fbReader);
        textSizeMenuView = (TextSizeMenuView) footerView.findViewById(R.id.text_size_menu_view);
        textSizeMenuView.applyThemeFromMenu(this, true);

        // The button status is the stored font size option plus one; for example, a stored 2
        // selects button 3.
        int curIndex = FontSizeConfig.getInstance().fontSizeOption.getValue() + 1;

        textSizeMenuView.setFontSizeButtonStatus(curIndex);

        brightMenuView.initView();
        brightMenuView.applyThemeFromMenu(this, true);

        exitBtnTopLine = (View) footerView.findViewById(R.id.exit_btn_top_line);

        moreSettingText = (TextView) footerView.findViewById(R.id.more_setting_btn);
        LinearLayout moreIconLayout = (LinearLayout) footerView.findViewById(R.id.more_setting_btn_bg);
        moreIconLayout.setOnClickListener(this);

        autoScrollText = (TextView) footerView.findViewById(R.id.auto_scroll_btn);
        autoScrollButton = (LinearLayout) footerView.findViewById(R.id.auto_scroll_btn_bg);
        autoScrollButton.setOnClickListener(this);

        return footerView;
    }

    /**
     * Replaces bgColorItems with a new list each time it is called, then wires every swatch to
     * this view's onClick.
     */
    public final void bindColorItems(View rootView) {
        bgColorItems = new ArrayList<BgColorItem>();
        defaultColorItem = (BackgroundItemMenuView) rootView.findViewById(R.id.bg_item_color_default);
        grayColorItem = (BackgroundItemMenuView) rootView.findViewById(R.id.bg_item_color_gray);
        greenColorItem = (BackgroundItemMenuView) rootView.findViewById(R.id.bg_item_color_green);
        yellowColorItem = (BackgroundItemMenuView) rootView.findViewById(R.id.bg_item_color_yellow);
        pinkColorItem = (BackgroundItemMenuView) rootView.findViewById(R.id.bg_item_color_pink);
        brownColorItem = (BackgroundItemMenuView) rootView.findViewById(R.id.bg_item_color_brown);
        defaultColorItem.setOnClickListener(this);
        grayColorItem.setOnClickListener(this);
        greenColorItem.setOnClickListener(this);
        yellowColorItem.setOnClickListener(this);
        pinkColorItem.setOnClickListener(this);
        brownColorItem.setOnClickListener(this);


        // The indexes do not follow layout order (gray is 8, after brown's 7) and have to agree
        // with the mapping in statBgColorClick.
        bgColorItems.add(new BgColorItem(3, defaultColorItem));
        bgColorItems.add(new BgColorItem(4, greenColorItem));
        bgColorItems.add(new BgColorItem(5, yellowColorItem));
        bgColorItems.add(new BgColorItem(6, pinkColorItem));
        bgColorItems.add(new BgColorItem(7, brownColorItem));
        bgColorItems.add(new BgColorItem(8, grayColorItem));

        // The swatches are themed and selected as soon as they are bound, so the footer opens
        // showing the current profile.
        setColorTheme(isDayMode());
        setBgColorItemStatus(isDayMode());
    }

    @Override
    public int getRightViewVisibility() {
        return View.VISIBLE;
    }

    /**
     * The menu has no header; all of its content is in the footer.
     */
    @Override
    public View getHeaderContentView() {
        return null;
    }

    /**
     * Keeps the previous value when the host is absent. The value goes into the static field, so
     * it is shared by all instances.
     */
    public void updateOrientation() {
        ReaderUiHost zlibrary = ReaderUiHost.mInstance;
        if (zlibrary == null) {
            return;
        }

        screenOrientation = zlibrary.getOrientationOption().getValue();
    }
}
