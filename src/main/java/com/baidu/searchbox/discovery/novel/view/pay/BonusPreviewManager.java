/*
 * Drives a gift preview panel inside a given RelativeLayout. The two-argument constructor looks up
 * its child views. show makes the panel visible and stores the trial info and book detail, then
 * refreshViews fills the texts and image, applies theme colors and registers a shelf-event
 * listener. A click on the reclaim button opens the reader login screen, with a source chosen from
 * the book's freeType. Each view access is null-checked, so absent children are skipped.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.widget.NovelReaderNewUserBonusView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import app.novel.detail.NovelUbcEvents;
import app.novel.shelf.tab.callback.ShelfEvent;
import app.novel.pay.preview.BonusLoginListener;
import novel.shelf.guide.NovelHelper;
import novel.sdk.app.report.AdConfig;
import ad.data.bean.ChapterInfo;
import app.reader.manager.BookDetail;
import app.reader.manager.ReaderManager;

public class BonusPreviewManager implements View.OnClickListener {
    private static final String TAG = "BonusPreviewManager";

    public BookDetail gift;
    public ChapterInfo.FreeTrialInfo giftInfo;
    public RelativeLayout rootLayout;
    public LinearLayout bgLayout;
    public TextView subTitleView;
    public NovelContainerImageView giftImage;
    public TextView descView;
    public NovelReaderNewUserBonusView reclaimButton;
    public Context context;

    public BonusPreviewManager(Context context, RelativeLayout rootLayout) {
        this.context = context;
        this.rootLayout = rootLayout;
        findViews();
    }

    public void findViews() {
        // Without a root, every view field stays null.
        if(rootLayout == null) return;
        bgLayout = rootLayout.findViewById(R.id.novel_bonus_bg);
        subTitleView = rootLayout.findViewById(R.id.novel_new_user_bonus_sub_title);
        giftImage = rootLayout.findViewById(R.id.novel_new_user_bonus_image);
        LinearLayout descArea = rootLayout.findViewById(R.id.novel_new_user_bonus_desc_area);
        descView = rootLayout.findViewById(R.id.novel_new_user_bonus_desc_text);
        reclaimButton = rootLayout.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        if (reclaimButton !=null){
            reclaimButton.setOnClickListener(this);
        }

    }

    /**
     * Looks up no views, so later view updates are skipped until the fields are set.
     */
    public BonusPreviewManager(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the reclaim button, and only once a gift has been bound.
        if (v.getId() == R.id.novel_new_user_bonus_reclaim_btn && gift != null) {
            startLogin(v.getContext(), gift.freeType, "gift_sevendays_reader");
        }
    }

    /**
     * freeType -1 selects source "novel_guest1dayfree"; any other value selects "novel_mianfeidu".
     */
    public static void startLogin(Context context, int free, String giftId) {
        AdConfig.isLoggedIn();
        int type = 0;
        if (free == -1) {
            type = 1;
        }
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);

        String source = "novel_mianfeidu";
        if (type != 0) {
            source = "novel_guest1dayfree";
        }
        intent.putExtra("LOGIN_SOURCE", source);
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        NovelLog.logDebugWithTag(TAG, "onClicked() called. Not Login");
    }

    /**
     * Both objects are stored first; a malformed ext string is caught and printed, so binding
     * still completes.
     */
    public void bindData(ChapterInfo.FreeTrialInfo giftInfo, BookDetail gift) {
        this.giftInfo = giftInfo;
        this.gift = gift;
        if (gift != null) {
            String extJson = gift.ext;
            if (!TextUtils.isEmpty(extJson)) {
                try {
                    JSONObject extObj = new JSONObject(extJson);
                    long gid = extObj.optLong("gid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void hide() {
        if(rootLayout == null) return;
        rootLayout.setVisibility(View.GONE);
    }

    public void show(ChapterInfo.FreeTrialInfo giftInfo, BookDetail gift) {
        // With no giftInfo or no root, nothing changes and the panel keeps its current visibility.
        if (giftInfo != null && rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
            // Data must be stored before refreshViews, which reads giftInfo.
            bindData(giftInfo, gift);
            refreshViews();
        }
    }

    public void registerLoginEvent2() {
        if (AppEnv.isDebug) {
            Log.d(TAG, "registerLoginEvent() called");
        }

        // Registers this manager as the subscriber; refreshViews calls this on every refresh.
        NovelHelper.registerListener(this, ShelfEvent.class, new BonusLoginListener(this));
    }

    public void refreshViews() {
        if (giftInfo == null) {
            return;
        }
        // The show event is sent on every refresh that has giftInfo.
        NovelUbcEvents.sendNewUserTask("show", "gift_sevendays_reader", "");

        if (subTitleView != null)
            subTitleView.setText(giftInfo.title);
        if (giftImage != null)
            giftImage.setImageURI(giftInfo.imgUrl);
        if (descView != null)
            descView.setText(giftInfo.desc);
        if (reclaimButton != null)
            reclaimButton.setText(giftInfo.buttonDoc);
        applyTheme();
        registerLoginEvent2();
    }

    public final void applyTheme() {
        if(rootLayout == null) return;
        Resources res = rootLayout.getResources();
        if (res == null) return;
        int bgColor;
        // Theme names are compared ignoring case. "defaultDark" uses the dark color, the six
        // listed themes take their color from ReaderManager.getProgress(), and any other name uses
        // white.
        String name = (String) ReaderManager.getInstance(context).invokeMethod("getReaderTheme", new Object[0]);
        if (name.equalsIgnoreCase("defaultDark")) {
            bgColor = res.getColor(com.example.novelaarmerge.R.color.novel_color_000000_day);
        } else if (name.equalsIgnoreCase("simple") || name.equalsIgnoreCase("gray") || name.equalsIgnoreCase("parchment")
                || name.equalsIgnoreCase("darkyellow") || name.equalsIgnoreCase("eye_friendly") || name.equalsIgnoreCase("memory")) {
            bgColor = ReaderManager.getInstance(context).getProgress();
        } else {
            bgColor = res.getColor(com.example.novelaarmerge.R.color.novel_color_ffffff_day);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(res.getColor(com.example.novelaarmerge.R.color.novel_bonus_title_color));
        }
        if (bgLayout != null) {
            bgLayout.setBackgroundColor(bgColor);
        }
        if (descView != null) {
            descView.setTextColor(res.getColor(com.example.novelaarmerge.R.color.novel_bonus_desc_color));
        }

    }
}
