/*
 * Shows reader tips for the danmu feature. It inflates a guide layout, sets day or night drawables
 * on its optional icon, background and arrow images, draws the view into a bitmap and hands that
 * bitmap to a TipManager popup. showDanmuGuide places the tip in the reader's menu layout and
 * picks the open or close variant from the user's danmu setting. showSettingGuide anchors a tip to
 * a given view and shows only until its preference flag is set. Shown tips are kept in fields so
 * the dismiss methods can close them later, and the refresh and delayed-show methods post work to
 * the main thread.
 */
package app.reader.stats;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.menu.TipBuilder;
import app.reader.menu.TipManager;

public class DanmuGuide {
    /**
     * Lazily created shared instance; it holds the last shown tips, so every caller dismisses the
     * same popups.
     */
    public static DanmuGuide instance;
    public TipManager openGuidePopup;
    public TipManager closeGuidePopup;
    public TipManager settingGuidePopup;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating one.
     */
    public static DanmuGuide getInstance() {
        if (instance == null) {
            synchronized (DanmuGuide.class) {
                if (instance == null) {
                    instance = new DanmuGuide();
                }
            }
        }
        return instance;
    }

    /**
     * Both shown flags default to false until the matching mark method has stored true in the
     * default SharedPreferences.
     */
    public boolean isCloseGuideShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_danmu_close_guide", false);
    }

    public boolean isOpenGuideShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_danmu_open_guide", false);
    }

    /**
     * commit writes synchronously, so a following isCloseGuideShown call on the same preferences
     * sees true.
     */
    public void markCloseGuideShown(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("key_danmu_close_guide", true);
        editor.commit();
    }

    public void markOpenGuideShown(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("key_danmu_open_guide", true);
        editor.commit();
    }

    /**
     * Reads and sets none of the open/close shown flags; callers use the is and mark methods for
     * that.
     */
    public void showDanmuGuide(FBReader reader) {
        boolean danmuOpen = BookInfoHelper.isDanmuUserOpen();
        boolean nightMode = reader.isNightMode();
        Context context = reader.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View guideView;
        // The layout follows the user's current danmu state: open layout when danmu is on, close
        // layout otherwise.
        if (danmuOpen) {
            guideView = inflater.inflate(R.layout.bdreader_danmu_open_guide, null);
        } else {
            guideView = inflater.inflate(R.layout.bdreader_danmu_close_guide, null);
        }

        // Any of the three image views may be absent from the inflated layout; a missing one is
        // skipped by the null checks below.
        ImageView iconView = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_icon);
        ImageView backgroundView = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_background);
        ImageView arrowView = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_arrow);
        if (backgroundView != null) {
            int backgroundRes;
            if (nightMode) {
                backgroundRes = R.drawable.bdreader_danmu_guide_background_night;
            } else {
                backgroundRes = R.drawable.bdreader_danmu_guide_background_day;
            }

            backgroundView.setBackground(context.getResources().getDrawable(backgroundRes));
        }

        if (arrowView != null) {
            int arrowRes;
            if (nightMode) {
                arrowRes = R.drawable.bdreader_danmu_guide_arrow_down_night;
            } else {
                arrowRes = R.drawable.bdreader_danmu_guide_arrow_down_day;
            }

            arrowView.setBackground(context.getResources().getDrawable(arrowRes));
        }

        if (iconView != null) {
            int iconRes;
            if (nightMode) {
                iconRes = R.drawable.bdreader_danmu_closed_guide_icon_night;
            } else {
                iconRes = R.drawable.bdreader_danmu_closed_guide_icon_day;
            }

            // The icon starts as the closed variant and is replaced by the opened variant only
            // when danmu is on. Example: danmu on in night mode gives opened_guide_icon_night.
            int selectedIconRes = iconRes;
            if (danmuOpen) {
                if (nightMode) {
                    iconRes = R.drawable.bdreader_danmu_opened_guide_icon_night;
                } else {
                    iconRes = R.drawable.bdreader_danmu_opened_guide_icon_day;
                }

                selectedIconRes = iconRes;
            }

            iconView.setBackground(context.getResources().getDrawable(selectedIconRes));
        }

        // Render the guide layout into a bitmap to use as the tip content
        guideView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // makeMeasureSpec(0, 0) means size 0 with mode UNSPECIFIED, so the view measures to its
        // natural size. layout then gives it those bounds, which the drawing cache needs before it
        // can draw.
        guideView.layout(0, 0, guideView.getMeasuredWidth(), guideView.getMeasuredHeight());
        guideView.setDrawingCacheEnabled(true);
        // The view is never attached to a window; the bitmap comes only from its drawing cache
        // after the manual measure and layout.
        Bitmap bitmap = Bitmap.createBitmap(guideView.getDrawingCache(false));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Both branches build the same tip: menu layout as parent, 6000 ms duration, cancelable,
        // touchable, position 1, offsetY -5. They differ only in which field keeps the tip.
        if (danmuOpen) {
            TipBuilder openBuilder = TipManager.newBuilder();
            RelativeLayout openParent = reader.getMenuLayout();
            TipManager.setParent(openBuilder.tip, openParent);
            TipManager.setDuration(openBuilder.tip, 6000);
            TipManager.setContent(openBuilder.tip, drawable);
            TipManager.setCancelable(openBuilder.tip, true);
            TipManager.setTouchable(openBuilder.tip, true);
            TipManager.setOffsetY(openBuilder.tip, -5.0F);
            TipManager.setPosition(openBuilder.tip, 1);
            // Kept so dismissGuides can close this tip later.
            this.openGuidePopup = openBuilder.tip;
            this.openGuidePopup.show();
        } else {
            TipBuilder closeBuilder = TipManager.newBuilder();
            RelativeLayout closeParent = reader.getMenuLayout();
            TipManager.setParent(closeBuilder.tip, closeParent);
            TipManager.setDuration(closeBuilder.tip, 6000);
            TipManager.setContent(closeBuilder.tip, drawable);
            TipManager.setCancelable(closeBuilder.tip, true);
            TipManager.setTouchable(closeBuilder.tip, true);
            TipManager.setPosition(closeBuilder.tip, 1);
            TipManager.setOffsetY(closeBuilder.tip, -5.0F);
            this.closeGuidePopup = closeBuilder.tip;
            this.closeGuidePopup.show();
        }

    }

    /**
     * Does nothing unless the reader is active, getReader returns a reader and the setting-guide
     * flag is still false.
     */
    public void showSettingGuide(View anchor) {
        if (BookInfoHelper.isReaderActive()) {
            FBReader reader = BookInfoHelper.getReader();
            if (reader != null) {
                boolean nightMode = reader.isNightMode();
                Context context = reader.getApplicationContext();
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_danmu_setting_guide", false)) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View guideView = inflater.inflate(R.layout.bdreader_danmu_setting_guide, null);
                    ImageView iconView = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_icon);
                    ImageView backgroundView = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_background);
                    ImageView arrowView = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_arrow);
                    if (backgroundView != null) {
                        int backgroundRes;
                        if (nightMode) {
                            backgroundRes = R.drawable.bdreader_danmu_guide_background_night;
                        } else {
                            backgroundRes = R.drawable.bdreader_danmu_guide_background_day;
                        }

                        backgroundView.setBackground(context.getResources().getDrawable(backgroundRes));
                    }

                    if (iconView != null) {
                        int iconRes;
                        if (nightMode) {
                            iconRes = R.drawable.bdreader_danmu_setting_guide_night;
                        } else {
                            iconRes = R.drawable.bdreader_danmu_setting_guide_day;
                        }

                        iconView.setBackground(context.getResources().getDrawable(iconRes));
                    }

                    // The setting guide uses the up arrow, while showDanmuGuide uses the down
                    // arrow.
                    if (arrowView != null) {
                        int arrowRes;
                        if (nightMode) {
                            arrowRes = R.drawable.bdreader_danmu_guide_arrow_up_night;
                        } else {
                            arrowRes = R.drawable.bdreader_danmu_guide_arrow_up_day;
                        }

                        arrowView.setBackground(context.getResources().getDrawable(arrowRes));
                    }

                    guideView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    guideView.layout(0, 0, guideView.getMeasuredWidth(), guideView.getMeasuredHeight());
                    guideView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(guideView.getDrawingCache(false));
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Unlike the danmu tips, this one is anchored to the given view at position 2,
                    // with no vertical offset.
                    TipBuilder builder = TipManager.newBuilder();
                    TipManager.setAnchor(builder.tip, anchor);
                    TipManager.setDuration(builder.tip, 6000);
                    TipManager.setContent(builder.tip, drawable);
                    TipManager.setCancelable(builder.tip, true);
                    TipManager.setTouchable(builder.tip, true);
                    TipManager.setPosition(builder.tip, 2);
                    this.settingGuidePopup = builder.tip;
                    this.settingGuidePopup.show();
                    // The flag is written only after show() returns, so if anything before it
                    // throws, the guide is tried again on the next call.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putBoolean("key_danmu_setting_guide", true);
                    editor.commit();
                }
            }
        }
    }

    /**
     * The work runs later on the main thread, not in this call; the task gets this instance and
     * the flag.
     */
    public void refreshCloseGuide(boolean open) {
        MainThreadExecutor.post(new BottomLayoutTask(this, open));
    }

    /**
     * Like refreshCloseGuide, this only posts a task built from this instance and the flag to the
     * main thread.
     */
    public void refreshOpenGuide(boolean open) {
        MainThreadExecutor.post(new StatusBarToggleTask(this, open));
    }

    /**
     * dismiss() is only called when isShowing() returns true.
     */
    public void dismissSettingGuide() {
        // The field stays null until showSettingGuide has shown a tip at least once.
        if (this.settingGuidePopup != null) {
            if (this.settingGuidePopup.isShowing()) {
                this.settingGuidePopup.dismiss();
            }
        }
    }

    /**
     * Shows the danmu guide once, if the reader can take it: the reader check runs on the main
     * thread 500 ms later, not immediately.
     */
    public void showGuideDelayed() {
        MainThreadExecutor.postDelayed(new ReaderCheckTask(this), 500L);
    }

    /**
     * Closes whichever of the two danmu tips exists and is still showing; the fields keep their
     * references after dismissal.
     */
    public void dismissGuides() {
        if (this.openGuidePopup != null) {
            if (this.openGuidePopup.isShowing()) {
                this.openGuidePopup.dismiss();
            }
        }

        if (this.closeGuidePopup != null) {
            if (this.closeGuidePopup.isShowing()) {
                this.closeGuidePopup.dismiss();
            }
        }

    }
}
