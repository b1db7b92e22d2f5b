/*
 * Shows the single-chapter pay state for the TTS player: a description, price line, auto-buy
 * checkbox, coupon link and a buy-more entry, plus the submit button and loading view handed in by
 * the container. The container calls bindSubmitButton first, then updateForLoginState and
 * bindPayInfo, which fills the price, sets the auto-buy check from stored settings and registers a
 * PayCallback with PayManager. Listener and callback objects built here reach back into the view
 * through the static perform and get helpers, which start login, open the purchase or discount
 * panel, or run a purchase through PayManager with the auto-buy flag.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import ad.data.bean.ChapterInfo.BuyInfo;
import app.reader.manager.BookDetail;
import app.reader.manager.ReaderManager;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.pay.preview.BuyType;
import app.novel.pay.preview.ChapterPurchaseListener;
import app.novel.pay.preview.PayManager;
import app.novel.pay.preview.PayPreviewView;
import app.novel.reader.player.VoicePlayerController;
import sdk.core.novel.reader.tts.player.widget.pay.AutoBuyMoreClickListener;
import app.novel.pay.ui.BuyFailedRunnable;
import app.novel.pay.ui.BuySuccessRunnable;
import app.novel.pay.ui.BuyToggleClickListener;
import app.novel.pay.ui.PayCallback;
import app.novel.pay.ui.PayConfirmClickListener;
import app.novel.pay.ui.PaySingleViewCallback;
import app.novel.pay.ui.RetryClickListener;
import novel.ad.util.NovelUiUtils;
import app.theme.NightMode;

public class PaySingleView extends LinearLayout {
    public TextView descText;
    public TextView priceText;
    /**
     * Null until bindSubmitButton stores the container's submit button here; updateForLoginState
     * and updateSubmitText write to it.
     */
    public TextView submitText;

    public TextView loginText;
    public LinearLayout singlePriceContainer;

    /**
     * Auto-buy starts checked and is cleared only when a guide was already shown for this gid and
     * the stored status parses to 0; AdSettings.isAutoBuy() then sets it back.
     */
    public boolean autoBuyChecked = true;
    public BdBaseImageView autoBuyCheckIcon;
    public TextView autoBuyTipText;
    public TextView couponDetailText;
    public ImageView couponArrowIcon;

    /**
     * Built on the first showPurchaseDialog call and reused by later calls.
     */
    public PayPreviewView purchaseDialog;
    public View.OnClickListener buyMoreListener;
    public LoadingView loadingView;
    /**
     * Cast to ViewGroup whenever a PayPreviewView is built, so it must be a ViewGroup by then.
     */
    public View parentView;

    /**
     * One callback object shared by every PayPreviewView this view creates.
     */
    public ChapterPurchaseListener purchaseCallback;

    public BookDetail payInfo;
    public BuyInfo buyInfo;
    public long gid;

    public LinearLayout autoBuyContainer;
    public LinearLayout autoBuyMoreContainer;
    public TextView autoBuyMoreText;
    public ImageView autoBuyMoreIcon;

    public PaySingleView(Context context) {
        this(context, null);
    }

    public PaySingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_single_layout, this);
        // bindViews must run first because the listeners below attach to the fields it sets.
        bindViews();

        autoBuyMoreContainer.setOnClickListener(new AutoBuyMoreClickListener(this));
        purchaseCallback = new PaySingleViewCallback(this);
        autoBuyContainer.setOnClickListener(new BuyToggleClickListener(this));
        // One RetryClickListener serves both the coupon text and its arrow, so either tap behaves
        // the same.
        RetryClickListener retryClickListener = new RetryClickListener(this);
        couponDetailText.setOnClickListener(retryClickListener);
        couponArrowIcon.setOnClickListener(retryClickListener);
    }


    /**
     * The three grey tip colours are chosen once from NightMode at bind time; a later mode change
     * does not recolour them.
     */
    public final void bindViews() {
        autoBuyMoreContainer = findViewById(R.id.ll_auto_buy_more_container);
        priceText = findViewById(R.id.tts_pay_tv_price);
        priceText.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        autoBuyContainer = findViewById(R.id.tts_pay_ll_auto_buy_container);
        autoBuyTipText = findViewById(R.id.tts_pay_tv_auto_buy_check_tip);
        autoBuyCheckIcon = findViewById(R.id.tts_pay_bbiv_auto_buy_check_icon);
        autoBuyCheckIcon.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_pay_preview_auto_buy_selected));
        couponDetailText = findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponArrowIcon = findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        couponArrowIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_pay_preview_bouns_detail_rightarrow));
        autoBuyMoreContainer = findViewById(R.id.ll_auto_buy_more_container);
        autoBuyMoreText = findViewById(R.id.tv_auto_buy_more);
        autoBuyMoreIcon = findViewById(R.id.bbiv_auto_buy_more_icon);
        autoBuyMoreIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_pay_preview_auto_buy_more_icon));
        descText = findViewById(R.id.tts_pay_single_desc);
        descText.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        loginText = findViewById(R.id.tts_pay_single_login);
        loginText.setTextColor(NovelUiUtils.getColorById(R.color.NC69));
        singlePriceContainer = findViewById(R.id.tts_pay_single_price);
        if (NightMode.isNightMode()) {
            autoBuyTipText.setTextColor(Color.parseColor("#555555"));
            couponDetailText.setTextColor(Color.parseColor("#555555"));
            autoBuyMoreText.setTextColor(Color.parseColor("#555555"));
        } else {
            autoBuyTipText.setTextColor(Color.parseColor("#66000000"));
            couponDetailText.setTextColor(Color.parseColor("#66000000"));
            autoBuyMoreText.setTextColor(Color.parseColor("#66000000"));
        }
    }

    /**
     * Needs a non-null buyInfo, since its fields are read at once, and a bound submitText for
     * updateSubmitText.
     */
    public void bindPayInfo(View parentView, BookDetail info, BuyInfo buyInfo, long gid) {
        this.parentView = parentView;
        this.payInfo = info;
        this.buyInfo = buyInfo;
        this.gid = gid;

        updateSubmitText();
        // The price line joins needPayText with the formatted total string; needPayBeans is turned
        // into a String by concatenation before formatting, e.g. 30 becomes "30".
        String priceStr = this.buyInfo.needPayText + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), this.buyInfo.needPayBeans + "");
        priceText.setText(priceStr);
        String buyType=this.buyInfo.buyType;

        // "all" hides the auto-buy row but keeps its space (INVISIBLE), "chapter" shows it, and
        // any other buy type keeps whatever updateForLoginState set.
        if(TextUtils.equals("all",buyType)){
            if(autoBuyContainer!=null){
                autoBuyContainer.setVisibility(INVISIBLE);
            }

        }
        else if(TextUtils.equals("chapter",buyType)){
            if(autoBuyContainer!=null){
                autoBuyContainer.setVisibility(VISIBLE);
            }

        }

        // The default tip is written back into buyInfo itself, so later readers of that object see
        // it too.
        if (TextUtils.isEmpty(this.buyInfo.autobuyText)) {
            this.buyInfo.autobuyText = getContext().getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        if (autoBuyTipText != null) {
            autoBuyTipText.setText(this.buyInfo.autobuyText);
        }

        // Worked cases once the guide was shown: stored "0" clears the check, "1" keeps it, and a
        // null or non-numeric status throws NumberFormatException, which is caught and leaves the
        // check unchanged; AdSettings.isAutoBuy() can then force it back to true. A false from an
        // earlier bind is not reset here.
        if (NovelUtility.getGuideShown(getContext(), String.valueOf(this.gid))) {
            String autoBuyCode = NovelBookManager.getInstance().getAutoBuyStatus(this.gid);
            try {
                if (Integer.valueOf(autoBuyCode) == 0) {
                    autoBuyChecked = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (AdSettings.isAutoBuy()) {
                autoBuyChecked = true;
            }
        }
        updateAutoBuyIcon();
        // Each bind registers a new PayCallback on the shared PayManager instance.
        PayManager.getInstance().setCallback(new PayCallback(this));
    }

    /**
     * true hides the price and auto-buy rows and shows the login hint; false does the reverse.
     * submitText must already be bound.
     */
    public void updateForLoginState(boolean isNotLogin) {
        String newDesc;
        String newPrice;
        if (isNotLogin) {
            newDesc = "精品章节，需登录云途帐号继续听书";
            newPrice = "立即登录";
        } else {
            newDesc = "本章为付费章节，需要购买后才可朗读";
            newPrice = "购买本章";
        }
        int priceVisible = isNotLogin ? GONE : VISIBLE;
        int loginVisible = isNotLogin ? VISIBLE : GONE;
        descText.setText(newDesc);
        singlePriceContainer.setVisibility(priceVisible);
        autoBuyContainer.setVisibility(priceVisible);
        loginText.setVisibility(loginVisible);
        // This label is replaced when bindPayInfo later runs updateSubmitText with a non-null
        // buyInfo.
        submitText.setText(newPrice);
    }

    /**
     * halfBuy and source are written on every call, but the panel is always opened as
     * BuyType.HALFBUY with the current buyInfo.
     */
    public final void showPurchaseDialog(boolean halfBuy, String source) {
        if (purchaseDialog == null) {
            // Throws ClassCastException if parentView is not a ViewGroup.
            purchaseDialog = new PayPreviewView(getContext(), (ViewGroup) parentView, purchaseCallback);
        }
        purchaseDialog.halfBuyOpened = halfBuy;
        purchaseDialog.purchaseSource = source;
        purchaseDialog.showPanel(BuyType.HALFBUY, buyInfo);
    }

    public final void buyChapter(String source) {
        // PayManager's buy mode and pay parameters are set before the panel opens, which always
        // gets halfBuy false and the source "chapter_purchase".
        PayManager.getInstance().buyMode = 0;

        PayManager.getInstance().setPayParams(payInfo, buyInfo.buyType, gid);

        showPurchaseDialog(false, "chapter_purchase");
    }

    /**
     * Must run before updateForLoginState or updateSubmitText touch submitText; the container's
     * initViews calls it during construction.
     */
    public void bindSubmitButton(Button submitButton, LoadingView loadingView) {
        this.submitText = submitButton;
        this.loadingView = loadingView;
        this.submitText.setOnClickListener(new PayConfirmClickListener(this));
        updateSubmitText();
    }

    public void setOnBuyMoreListener(View.OnClickListener listener) {
        buyMoreListener = listener;
    }

    public final void postInit() {
        // Posted to this view's message queue, so it runs after the current UI work instead of
        // inline.
        post(new BuyFailedRunnable(this));
    }

    public final void startLogin() {
        Intent loginActivityIntent = new Intent(getContext(), ReaderLoginActivity.class);
        loginActivityIntent.putExtra("LOGIN_REQUEST_CODE", 1004);
        loginActivityIntent.putExtra("LOGIN_SOURCE", "novel_pay");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when getContext() is not an Activity.
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(loginActivityIntent);
        // The player state is saved after the login screen is requested.
        VoicePlayerController.getInstance().saveState();
    }

    public final void purchaseChapter() {
        // loadingView must be bound by bindSubmitButton, or these calls fail; the spinner stays up
        // until something hides it.
        loadingView.setMsg(R.string.novel_pay_preview_loading_text);
        loadingView.setVisibility(View.VISIBLE);
        // The auto-buy check is passed as an int: 1 when checked, 0 when not.
        PayManager.getInstance().buyByRange(getContext(), buyInfo.buyType, gid, payInfo, autoBuyChecked ? 1 : 0);
    }

    public final void refreshPayState() {
        // Like postInit, queued on this view's message queue rather than run inline.
        post(new BuySuccessRunnable(this));
    }

    private void setAutobuyUpdateFlag(String status) {
    }

    public final void updateAutoBuyIcon() {
        // The value from invokeMethod is cast to String and compared right away, so it must be a
        // non-null String.
        String curTheme = (String) ReaderManager.getInstance(getContext()).invokeMethod("getReaderTheme");
        // "defaultDark" picks the night icons; the six day themes below pick the day icons; any
        // other theme keeps the current background, such as the selected day icon from bindViews.
        if (curTheme.equalsIgnoreCase("defaultDark")) {
            if (autoBuyChecked) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }
        } else if (curTheme.equalsIgnoreCase("simple")
                || curTheme.equalsIgnoreCase("gray")
                || curTheme.equalsIgnoreCase("parchment")
                || curTheme.equalsIgnoreCase("darkyellow")
                || curTheme.equalsIgnoreCase("eye_friendly")
                || curTheme.equalsIgnoreCase("memory")) {
            if (autoBuyChecked) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }

    public final void showDiscountDialog() {
        // A new panel each call, not kept in purchaseDialog, opened as DISCOUNT with its discount
        // entry shown.
        PayPreviewView dialogView = new PayPreviewView(getContext(), (ViewGroup) parentView, purchaseCallback);
        dialogView.showPanel(BuyType.DISCOUNT, buyInfo);
        dialogView.showDiscountEntry();
    }

    /**
     * Worked cases: affordable 1 with "chapter" gives the single-chapter label and with "all" the
     * whole-book label; any other affordable value gives the whole-book recharge label for "all"
     * and the single-chapter recharge label for anything else. Affordable 1 with another buy type
     * leaves the text unchanged, as does a null buyInfo.
     */
    public final void updateSubmitText() {
        if(buyInfo == null) return;
        String buyType = buyInfo.buyType;
        if(buyInfo.affordable == 1) {
            if (TextUtils.equals("chapter", buyType)) {
                submitText.setText(getContext().getString(R.string.novel_pay_preview_total_pay_siglechapter));
            } else if (TextUtils.equals("all", buyType)) {
                submitText.setText(getContext().getString(R.string.novel_pay_preview_total_pay_wholebook));
            }
        } else if (TextUtils.equals("all", buyType)) {
            submitText.setText(getContext().getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
        } else {
            submitText.setText(getContext().getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
        }
    }

    // Static helpers used by the pay listener and callback classes
    public static void performPurchaseChapter(PaySingleView view, String source) {
        view.purchaseChapter();
    }

    public static View.OnClickListener getBuyMoreListener(PaySingleView view) {
        return view.buyMoreListener;
    }

    public static void performShowPurchaseDialog(PaySingleView view, boolean halfBuy, String source) {
        view.showPurchaseDialog(halfBuy, source);
    }

    /**
     * Returns the value it was given, so a caller can store and reuse the new state in one
     * expression.
     */
    public static boolean setAutoBuyChecked(PaySingleView view, boolean checked) {
        view.autoBuyChecked = checked;
        return checked;
    }

    public static BookDetail getPayInfo(PaySingleView view) {
        return view.payInfo;
    }

    public static void performBuyChapter(PaySingleView view, String source) {
        view.buyChapter(source);
    }

    public static void performStartLogin(PaySingleView view) {
        view.startLogin();
    }

    public static void performRefreshPayState(PaySingleView view) {
        view.refreshPayState();
    }

    public static void performPostInit(PaySingleView view) {
        view.postInit();
    }

    public static long getGid(PaySingleView view) {
        return view.gid;
    }

    public static boolean isAutoBuyChecked(PaySingleView view) {
        return view.autoBuyChecked;
    }

    /**
     * Null until showPurchaseDialog has run once.
     */
    public static PayPreviewView getPurchaseDialog(PaySingleView view) {
        return view.purchaseDialog;
    }

    public static BuyInfo getBuyInfo(PaySingleView view) {
        return view.buyInfo;
    }

    public static void performUpdateAutoBuyIcon(PaySingleView view) {
        view.updateAutoBuyIcon();
    }

    public static void performShowDiscountDialog(PaySingleView view) {
        view.showDiscountDialog();
    }

    /**
     * Null until bindSubmitButton has run.
     */
    public static LoadingView getLoadingView(PaySingleView view) {
        return view.loadingView;
    }

    public static TextView getSubmitText(PaySingleView view) {
        return view.submitText;
    }
}
