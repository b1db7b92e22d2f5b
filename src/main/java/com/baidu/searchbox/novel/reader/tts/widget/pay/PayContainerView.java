/*
 * Hosts the TTS chapter-payment panel: a single-chapter view and a multi-chapter view share one
 * content area, plus a title, back icon, close icon, submit button and loading view. Construction
 * inflates the layout, binds the children, hands the submit button and loading view to the single
 * view, and builds four 300 ms horizontal slides. showMultiPayView and showSinglePayView swap the
 * two views with those slides while animating the content area between 140 and 240 dp. bindPayInfo
 * pulls the pending chapter from the voice player, parses its pay JSON into buyInfo, bonusInfo and
 * gid, and switches the single view to a login or purchase state.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.NovelDownloadTask;
import ad.data.bean.ChapterInfo;
import app.reader.manager.BookDetail;
import app.reader.manager.PayStatus;
import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.reward.stats.TtsReaderStats;
import app.novel.pay.ui.PayContainerCancelListener;
import app.novel.pay.ui.PayContainerConfirmListener;
import app.novel.pay.ui.PayContainerDelegateListener;
import app.novel.pay.ui.PayContainerHideAnimListener;
import app.novel.pay.ui.PayContainerShowAnimListener;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;
import app.browser.bridge.AppEnv;

public class PayContainerView extends RelativeLayout{

    public LoadingView loadingView;
    /**
     * Filled only by the overridden setOnClickListener and read back through getClickListener; it
     * is never registered on this view itself.
     */
    public View.OnClickListener clickListener;
    public PaySingleView singlePayView;
    public PayMultiView multiPayView;
    public Animation enterFromRightAnimation;
    public Animation exitToLeftAnimation;

    public Animation enterFromLeftAnimation;
    public Animation exitToRightAnimation;
    public PayContentView contentView;
    public ImageView closeIcon;
    public Button submitButton;
    /**
     * Saved by bindPayInfo and forwarded to the single view, which casts it to ViewGroup as the
     * parent of its purchase panels.
     */
    public View anchorView;
    public BookDetail payInfo;
    public ChapterInfo.BuyInfo buyInfo;
    public ChapterInfo.FreeTrialInfo bonusInfo;
    /**
     * Stays 0 when the pay JSON has no "gid" key, because optLong returns 0 for a missing key.
     */
    public long gid;
    public TextView titleView;
    public ImageView backIcon;

    public PayContainerView(Context context) {
        this(context, null);
    }

    public PayContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_container_layout, this);
        initViews();
        // RELATIVE_TO_SELF multiplies by this view's own width, so for a 360 px wide view the
        // slide starts 360 px to the right and ends at its normal place.
        enterFromRightAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,1.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        enterFromRightAnimation.setDuration(300); // set animation duration
        // Moves the outgoing view one full width to the left, from 0 to -360 px on a 360 px wide
        // view.
        exitToLeftAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,-1.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        exitToLeftAnimation.setDuration(300);
        enterFromLeftAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,-1.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        enterFromLeftAnimation.setDuration(300);
        // slide right
        exitToRightAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        exitToRightAnimation.setDuration(300);

        // Only these listener objects connect the children to the container; buy-more on the
        // single view and the back icon on the multi view both call back into this instance.
        singlePayView.setOnBuyMoreListener(new PayContainerConfirmListener(this));
        multiPayView.setOnBackIconClickListener(new PayContainerCancelListener(this));
        // Only the two exit slides carry listeners, so work tied to a view leaving is driven by
        // these; the enter slides run without callbacks.
        exitToLeftAnimation.setAnimationListener(new PayContainerHideAnimListener(this));
        exitToRightAnimation.setAnimationListener(new PayContainerShowAnimListener(this));

        closeIcon.setOnClickListener(new PayContainerDelegateListener(this));
    }

    // Slides the multi-chapter view in and grows the content area
    public static void showMultiPayView(PayContainerView view) {
        // The multi view is made visible before its slide starts, since a GONE view is not drawn
        // and the slide would not show.
        view.multiPayView.setVisibility(View.VISIBLE);
        view.multiPayView.startAnimation(view.enterFromRightAnimation);
        view.singlePayView.startAnimation(view.exitToLeftAnimation);
        // Passing true grows the content area from 140 dp to 240 dp over the same 300 ms as the
        // slides.
        view.animateContentHeight(true);
    }

    // Slides the single-chapter view back in and shrinks the content area
    public static void showSinglePayView(PayContainerView view) {
        // Mirrors showMultiPayView: the single view is made visible first, then both slides and
        // the height shrink from 240 dp to 140 dp run together.
        view.singlePayView.setVisibility(View.VISIBLE);
        view.multiPayView.startAnimation(view.exitToRightAnimation);
        view.singlePayView.startAnimation(view.enterFromLeftAnimation);
        view.animateContentHeight(false);
    }

    /**
     * Looks up every child from the inflated layout; submitButton and loadingView must be found
     * before bindSubmitButton, which stores both in the single view.
     */
    public final void initViews() {
        setBackground(NovelUiUtils.getDrawableById(R.drawable.bdreader_menu_background));
        loadingView = findViewById(R.id.novel_pay_preview_loading);
        singlePayView = findViewById(R.id.tts_pay_psv_single);
        multiPayView = findViewById(R.id.tts_pay_psv_multi);
        submitButton = findViewById(R.id.bt_pay_submit);
        submitButton.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_tts_pay_button_bg));
        submitButton.setTextColor(NovelUiUtils.getColorById(R.color.GC84));
        singlePayView.bindSubmitButton(submitButton, loadingView);
        backIcon = findViewById(R.id.tts_pay_iv_back);
        backIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_pay_back_icon));
        // The multi view gets the shared back icon, which starts hidden below.
        multiPayView.setBackImageView(backIcon);
        contentView = findViewById(R.id.tts_pay_content_container);
        titleView = findViewById(R.id.tts_pay_title);
        titleView.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        closeIcon = findViewById(R.id.tts_pay_close_icon);
        closeIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.bdreader_chapter_menu_close));
        // Default title; bindPayInfo replaces it for the login state.
        titleView.setText("购买本章");
        backIcon.setVisibility(View.GONE);
    }

    /**
     * Reads the pending chapter from VoicePlayerController and picks the panel state from its
     * chapterStatus. It returns early, leaving the title and panels as they were, when there is no
     * chapter or its extraInfo (the pay fields) is empty.
     */
    public void bindPayInfo(View anchorView) {
        this.anchorView = anchorView;
        payInfo = VoicePlayerController.getInstance().getPayPreviewChapter();
        if(payInfo == null) return;

        String jsonBuyExtend = payInfo.extraInfo;
        if(TextUtils.isEmpty(jsonBuyExtend)) return;
        try {
            JSONObject jsonObj = new JSONObject(jsonBuyExtend);
            // optInt and optLong return 0 for missing keys, so a JSON without them still parses.
            int showAutoBuySetting = jsonObj.optInt("show_autobuy_setting");
            this.gid = jsonObj.optLong("gid");
            buyInfo = ChapterInfo.parseBuyInfo(jsonObj.optString("buy_info"));
            bonusInfo = ChapterInfo.parseFreeTrial(jsonObj.optString("bonus_info"));
            if (buyInfo == null && bonusInfo == null) {
                PayStatus status = payInfo.status;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The branch rests on enum declaration order: ordinal 1 shows the login prompt and 2 the
        // purchase prompt, so reordering PayStatus constants changes this behaviour. Any other
        // status leaves the view unchanged.
        switch (payInfo.status.ordinal()) {
            case 1:
                // login prompt
                singlePayView.updateForLoginState(true);
                titleView.setText("登录");
                break;
            case 2:
                // purchase prompt
                titleView.setText("购买本章");
                singlePayView.updateForLoginState(false);
                // The single view reads fields of buyInfo right away, so buyInfo has to be
                // non-null for the purchase state.
                singlePayView.bindPayInfo(anchorView, payInfo, buyInfo, gid);
                TtsReaderStats.getInstance().reportPurchaseShowPaynovel();
                break;
            default:
                break;
        }
    }

    /**
     * ObjectAnimator looks up a setViewHeight(int) setter on contentView by the "viewHeight" name
     * and calls it on each frame with the interpolated height.
     */
    public final void animateContentHeight(boolean expand) {
        AppEnv.getAppContext();
        int collapsedHeight = ScreenUtils.dpToPx(140f);
        AppEnv.getAppContext();
        int expandedHeight = ScreenUtils.dpToPx(240f);
        ObjectAnimator animator;
        if (expand) {
            // Expanding runs from the 140 dp height to the 240 dp height; collapsing runs the same
            // two values in reverse.
            animator = ObjectAnimator.ofInt(contentView, "viewHeight", collapsedHeight, expandedHeight);
        } else {
            animator = ObjectAnimator.ofInt(contentView, "viewHeight", expandedHeight, collapsedHeight);
        }
        animator.setDuration(300);
        animator.start();
    }

    /**
     * A no-op when the loading view is missing or already hidden.
     */
    public void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public static Button getSubmitButton(PayContainerView view) {
        return view.submitButton;
    }

    public static TextView getTitleView(PayContainerView view) {
        return view.titleView;
    }

    public static ImageView getBackIcon(PayContainerView view) {
        return view.backIcon;
    }

    public static View.OnClickListener getClickListener(PayContainerView view) {
        return view.clickListener;
    }

    public static LoadingView getLoadingView(PayContainerView view) {
        return view.loadingView;
    }

    public static PayMultiView getMultiPayView(PayContainerView view) {
        return view.multiPayView;
    }

    public static View getAnchorView(PayContainerView view) {
        return view.anchorView;
    }

    public static BookDetail getPayInfo(PayContainerView view) {
        return view.payInfo;
    }

    public static ChapterInfo.BuyInfo getBuyInfo(PayContainerView view) {
        return view.buyInfo;
    }

    public static long getGid(PayContainerView view) {
        return view.gid;
    }

    public static PaySingleView getSinglePayView(PayContainerView view) {
        return view.singlePayView;
    }

}
