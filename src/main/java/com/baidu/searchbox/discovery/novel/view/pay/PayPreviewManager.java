/*
 * Builds the purchase preview that stands in for a paid chapter: it inflates one layout, binds its
 * child views, and fills them from a BookDetail whose extraInfo JSON carries the buy and bonus
 * data. updateData parses that JSON, updateDataToView then chooses between the seven-day bonus
 * panel, the login prompt and the price preview, and theme colors are applied last. Clicks go
 * through onClick to a direct purchase, to the half-screen, discount or several-chapter
 * PayPreviewView panels, to a reward-video page or to a bottom banner link. The
 * ChapterPurchaseListener callbacks from those panels turn into requests on the PayManager
 * singleton. State such as mBuyMode, mAutoBuyEnabled, mLastCid and the countdown timer lives on
 * the instance between updates, and static helpers that take a manager read or change those fields
 * and post work to its main-thread handler.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderLoginBtnView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookDetail;
import app.reader.manager.ChapterInfo;
import app.reader.manager.PayStatus;
import app.reader.manager.ReaderManager;
import app.novel.detail.NovelLog;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.AdSettings;
import app.novel.pay.preview.PayBuyFailedTask;
import app.novel.pay.preview.PayPreviewStateListener;
import app.novel.sdk.business.common.bind.ViewBinder;
import app.novel.pay.preview.PayCountDownTimer;
import app.novel.pay.preview.ProductCallback;
import app.novel.pay.preview.BuyInfoCallback;
import app.novel.pay.preview.BuyChapterInfoCallback;
import app.novel.sdk.business.common.pay.preview.ChapterResetTask;
import app.novel.sdk.business.common.pay.preview.CountdownRefreshTask;
import app.novel.pay.preview.ListViewHolder;
import app.novel.pay.preview.PayPreviewView;
import app.novel.pay.preview.ChapterPurchaseListener;
import app.novel.pay.preview.BuyType;
import app.novel.pay.preview.PayManager;
import app.novel.pay.preview.PayStateListener;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.pay.preview.PreviewAttachListener;
import novel.sdk.app.report.AdConfig;
import app.browser.bridge.AppEnv;
import app.novel.sdk.reader.ChapterUtils;
import app.reader.novel.core.menu.BookInfoHelper;
import app.novel.reader.NovelUtility;
import ad.data.bean.IconInfo;
import app.novel.sdk.reader.model.BuyMoreInfo;
import ad.data.bean.ChapterInfo.BuyInfo;
import ad.data.bean.ChapterInfo.FreeTrialInfo;
import app.novel.task.BeanProductTask;
import novel.util.AdRequest;
import novel.shelf.guide.NovelHelper;
import novel.lastpage.ui.CommentData;
import app.novel.sdk.reader.data.local.store.cache.BookIdCodec;
import app.shelf.model.BookPages;
import novel.sdk.app.report.AdReport;
import tts.dialog.DialogActions;
import novel.ad.util.ScreenUtils;
import novel.ad.util.NovelUiUtils;
import app.toast.ToastBuilder;
import novel.util.NovelUtils;

/**
 * 购买界面数据管理类，同时管理赠送章节view
 */
public class PayPreviewManager implements View.OnClickListener,
        ChapterPurchaseListener {
    /**
     * Title sizes in pixels, one per font level in ascending order; initViews indexes this table
     * with the saved level or with getNormalFontSize() minus one, and applies the result with
     * COMPLEX_UNIT_PX.
     */
    public final static int TEXT_SIZE_FROM_SMALL_TO_BIG[] = {
            53, 55, 63, 69, 75, 81, 88, 95, 101, 108};

    /**
     * Chapter preview text sizes in pixels, indexed by the same level as the title table, so both
     * grow together; for example, level index 3 gives a 69 px title and 55 px content.
     */
    public final static int TEXT_CONTENT_SIZE_FROM_SMALL_TO_BIG[] = {
            42, 44, 50, 55, 60, 65, 70,76,81,86};

    /**
     * Time in milliseconds of the last reward-video click that was acted on; onClick in mode 2
     * ignores any click that comes less than 500 ms after it.
     */
    public long mLastClickTime = 0;
    private final static String TAG = "PayPreviewManager";
    private final static String SPFILE_NAME = "sp_novel";

    /**
     * Read from the "gid" key of extraInfo and stays 0 until parsed; saveAutoBuySetting writes
     * nothing while it is not positive.
     */
    public long mBookId;
    /**
     * Set when buy info, bonus info or the NOT_LOGIN status is present; a JSONException during
     * parsing leaves whatever value an earlier update set.
     */
    public boolean mHasPayData = false;
    /**
     * Starts enabled; changed by the auto-buy row, by onAutoBuyChanged and by the per-book stored
     * status in showPayPreviewView, and sent to PayManager as 1 or 0.
     */
    public boolean mAutoBuyEnabled = true;
    /**
     * Chapter id of the last preview that was rebuilt; isRefreshView compares against it without
     * regard to case, and clearLastCid resets it so the next update rebuilds.
     */
    public String mLastCid;
    /**
     * Fallbacks equal the third entry of each size table; they are only used when neither the
     * saved level nor the normal font level is a valid index.
     */
    public int mTitleTextSize = 63;
    public int mContentTextSize = 50;

    /**
     * Parsed from the "buy_info" JSON string; showPayPreviewView and the submit click read it
     * without a null check, so they need a successful parse first.
     */
    public BuyInfo mBuyInfo;
    /**
     * Parsed from "bonus_info"; when its seven-day-free flag is set, the bonus panel replaces both
     * the login prompt and the price preview.
     */
    public FreeTrialInfo mBonusInfo;
    /**
     * Built from mBuyInfo.bookSaleAct; holds the sale offer whose endTime, in epoch seconds,
     * drives isExpired and the countdown text.
     */
    public BuyMoreInfo mBuyMoreInfo;
    public BookDetail mPayInfo;

    /**
     * Inflated once in the constructor without a parent; getContentView hands out this same view
     * on every call.
     */
    public View mPayView;
    //顶部查看章节区域
    public View mRootView;
    public TextView mTitle;
    public TextView mLiteTitle;
    public NovelPayPreviewTextView mContentText;
    public View mUnderLine;
    public BonusPreviewManager mBonusPreviewManager;

    //请求登录的view
    public RelativeLayout mLoginRoot;
    public TextView mLoginTip;
    public TextView mLoginSubTip;

    //预览的限免本章的区域
    public View mPreviewRoot;
    public TextView mSinglePriceTip;
    public TextView mCouponDetailTip;
    public ImageView mCouponDetailArrow;

    //单次购买区域
    public TextView mSubmitButton; //购买

    public TextView mPayButtonCoupon;
    public LoadingView loadingView;
    //自动购买区域
    public LinearLayout mAutoBuyContainer;
    public BdBaseImageView mAutoBuyCheckIcon;
    public TextView mAutoBuyCheckTip;
    //自动购买更多区域
    public LinearLayout mAutoBuyMoreContainer;
    public TextView mAutoBuyMoreText;
    public ImageView mAutoBuyMoreIcon;


    //购买更多区
    public LinearLayout mBuyMoreContainer;
    public RelativeLayout mOperateAreaContainer;
    public TextView mBuyMoreText;
    public TextView mBuyOprateTipText;
    public NovelContainerImageView mBonusVideoTipImage;

    //单本购买页底部banner
    public LinearLayout mBottomBannerContainer;
    public NovelContainerImageView mBottomBannerIcon;
    public TextView mBottomBannerText;
    public BdBaseImageView mBottomBannerArrow;

    public Context mContext;
    /**
     * Chooses what the buy-more text does on click: 0 opens the several-chapter panel, 1 opens the
     * sale-offer page, 2 plays a reward video; only updateBuyMoreView sets it.
     */
    public int mBuyMode = 0;

    /**
     * Ticking timer for the sale offer; updateBuyMoreView cancels the previous one before starting
     * a new one, so at most one started by it runs at a time.
     */
    public CountDownTimer mCountdownTimer;

    /**
     * Bound to the main looper whatever thread builds the manager, so the tasks posted by the
     * static helpers touch views on the UI thread.
     */
    public Handler mHandler;

    public BdBaseImageView mBuyOprateTimerIcon;
    public ListView mListView;
    /**
     * Static and created by the first constructor that finds it null, so all managers share one
     * concurrent map.
     */
    public static ConcurrentHashMap<Integer, Boolean> mPayStateCache;
    // 多章购买弹窗
    public PayPreviewView mMultiBuyDialog;
    // 广告视频的信息
    /** A reward ad fetched ahead of time for the video page; null lets that page request one. */
    public AdDataHolder mAdVideoInfo;
    /**
     * Parsed from mBuyInfo.bottomData when the preview is shown; read again by the banner click
     * and by applyThemeColors to pick the day or night icon.
     */
    public IconInfo mBottomBannerInfo;

    public PayPreviewManager(Context context) {
        mContext = context;
        // The handler uses the main looper explicitly instead of the current thread's looper.
        mHandler = new Handler(Looper.getMainLooper());
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // initViews must run after this inflation because every lookup in it goes through
        // mPayView.
        mPayView = inflater.inflate(R.layout.novel_pay_preview, null, false);
        if (mPayStateCache == null) {
            mPayStateCache = new ConcurrentHashMap<>();
        }
        initViews();
    }

    /**
     * Worked levels: a saved level of 3 gives a 69 px title and 55 px content; no saved level (-1)
     * with a normal font size of 5 gives index 4, so 75 px and 60 px; if both are out of range the
     * 63 and 50 defaults stay.
     */
    public final void initViews() {
        // 优先使用保存的字号，否则使用默认字号，都无效时用中间档
        int titleIndex = getSavedTextSize();
        if (titleIndex >= 0 && titleIndex < TEXT_SIZE_FROM_SMALL_TO_BIG.length) {
            mTitleTextSize = TEXT_SIZE_FROM_SMALL_TO_BIG[titleIndex];
        } else {
            // The normal font size is shifted down by one before indexing, so size 1 maps to the
            // first table entry.
            int normalIndex = ChapterUtils.getNormalFontSize() - 1;
            mTitleTextSize = normalIndex >= 0 && normalIndex < TEXT_SIZE_FROM_SMALL_TO_BIG.length
                    ? TEXT_SIZE_FROM_SMALL_TO_BIG[normalIndex] : 63;
        }

        // The same stored level is read again for the content table, so title and content always
        // come from the same index.
        int contentIndex = getSavedTextSize();
        if (contentIndex >= 0 && contentIndex < TEXT_CONTENT_SIZE_FROM_SMALL_TO_BIG.length) {
            mContentTextSize = TEXT_CONTENT_SIZE_FROM_SMALL_TO_BIG[contentIndex];
        } else {
            int normalIndex = ChapterUtils.getNormalFontSize() - 1;
            mContentTextSize = normalIndex >= 0 && normalIndex < TEXT_CONTENT_SIZE_FROM_SMALL_TO_BIG.length
                    ? TEXT_CONTENT_SIZE_FROM_SMALL_TO_BIG[normalIndex] : 50;
        }

        // Every lookup below depends on this root view; if it is missing, all view fields stay
        // null while later methods such as applyThemeColors use them without checks.
        mRootView = mPayView.findViewById(R.id.pay_preview_root);

        if (mRootView != null) {
            // The attach listener gets this manager, so attach and detach events of the root reach
            // PreviewAttachListener.
            mRootView.addOnAttachStateChangeListener(new PreviewAttachListener(this));

            //顶部查看章节区域
            mTitle = (TextView)mRootView.findViewById(R.id.pay_preview_title);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            mLiteTitle = mRootView.findViewById(R.id.tv_pay_preview_title_lite);
            // With the reader active, the title is pulled up by 24dp and the lite title is hidden
            // with INVISIBLE, which keeps its space; otherwise, in portrait with ads enabled, the
            // lite title is pushed below the status bar.
            if (BookInfoHelper.isReaderActive()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
                int marginTop = (int) mContext.getResources().getDimension(R.dimen.novel_dimens_24dp);
                params.topMargin = params.topMargin - marginTop;
                mTitle.setLayoutParams(params);
                mLiteTitle.setVisibility(View.INVISIBLE);
            } else if (NovelUtility.isPortrait() && AdConfig.isAdEnabled(AppEnv.getAppContext())) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLiteTitle.getLayoutParams();
                params.topMargin = params.topMargin + ScreenUtils.getStatusBarHeight();
                mLiteTitle.setLayoutParams(params);
            }

            mContentText = mRootView.findViewById(R.id.pay_preview_content);
            // Size unit 0 is COMPLEX_UNIT_PX, the same unit used for the title above.
            mContentText.setTextSize(0, mContentTextSize);

            mUnderLine = mRootView.findViewById(R.id.pay_under_line);

            RelativeLayout bonusRoot = mRootView.findViewById(R.id.relative_novel_bonus_root);
            // The bonus area is handed to BonusPreviewManager; this class only calls its show and
            // hide.
            mBonusPreviewManager = new BonusPreviewManager(mContext, bonusRoot);

            //请求登录的view
            mLoginRoot = mRootView.findViewById(R.id.relative_novel_pay_login_root);
            mLoginTip = mRootView.findViewById(R.id.tv_novel_pay_preview_login_tip);
            mLoginSubTip = mRootView.findViewById(R.id.tv_novel_pay_preview_login_sub_tip);
            NovelReaderLoginBtnView loginBtn = mRootView.findViewById(R.id.btn_novel_pay_login);
            // Only the login button is null-checked; the other views here are used directly and
            // must exist in the layout.
            if (loginBtn != null) {
                loginBtn.setOnClickListener(this);
            }

            //预览的限免本章的区域
            mPreviewRoot = mRootView.findViewById(R.id.relative_novel_pay_preview_root);
            mSinglePriceTip = mRootView.findViewById(R.id.tv_pay_preview_sigle_price_tip);
            mCouponDetailTip = mRootView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
            mCouponDetailTip.setOnClickListener(this);
            mCouponDetailArrow = mRootView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
            mCouponDetailArrow.setOnClickListener(this);

            //自动购买
            mAutoBuyContainer = (LinearLayout) mRootView.findViewById(R.id.ll_auto_buy_contrainer);
            mAutoBuyContainer.setOnClickListener(this);
            mAutoBuyCheckIcon = (BdBaseImageView) mRootView.findViewById(R.id.bbiv_auto_buy_check_icon);
            mAutoBuyCheckTip = (TextView) mRootView.findViewById(R.id.tv_auto_buy_check_tip);

            mSubmitButton = mRootView.findViewById(R.id.bt_pay_submit);
            mPayButtonCoupon = mRootView.findViewById(R.id.tv_pay_preview_pay_button_coupon);

            // The submit button starts clickable; doPay turns this off while a purchase request is
            // in progress.
            mSubmitButton.setClickable(true);

            mAutoBuyMoreContainer = mRootView.findViewById(R.id.ll_auto_buy_more_container);
            mAutoBuyMoreText = mRootView.findViewById(R.id.tv_auto_buy_more);
            mAutoBuyMoreIcon = mRootView.findViewById(R.id.bbiv_auto_buy_more_icon);
            mAutoBuyMoreContainer.setOnClickListener(this);

            //购买更多
            mOperateAreaContainer = mRootView.findViewById(R.id.rl_oprate_area_contrainer);
            mBuyMoreText = mRootView.findViewById(R.id.tv_pay_preview_buy_more);
            mBuyMoreText.setOnClickListener(this);
            mOperateAreaContainer.setOnClickListener(this);
            mBuyMoreContainer = (LinearLayout) mRootView.findViewById(R.id.ll_pay_preview_buy_more);
            mBonusVideoTipImage = mRootView.findViewById(R.id.sdv_buy_preview_bonus_video_tip);
            mBuyOprateTimerIcon = mRootView.findViewById(R.id.bbiv_pay_preview_buy_oprate_tip_timer);
            mBuyOprateTipText = mRootView.findViewById(R.id.tv_pay_preview_buy_oprate_tip_text);

            mBottomBannerContainer = mRootView.findViewById(R.id.ll_pay_preview_bottom_banner_contrainer);
            mBottomBannerIcon = mRootView.findViewById(R.id.bbiv_pay_preview_buy_bottom_left_icon);
            mBottomBannerText = mRootView.findViewById(R.id.tv_pay_preview_buy_bottom_tip_text);
            mBottomBannerArrow = mRootView.findViewById(R.id.bbiv_bottom_banner_right_arrow);

            loadingView = (LoadingView) mRootView.findViewById(R.id.novel_pay_preview_loading);
            // The default message is set here; doPay, onCancel and onComplete set their own
            // message each time they show this view.
            loadingView.setMsg(R.string.novel_pay_preview_loading_text);
        }
    }

    /**
     * ViewBinder.bind runs on every call, while the returned view is always the one inflated in
     * the constructor.
     */
    public View getContentView() {
        ViewBinder.bind(mPayView);
        return mPayView;
    }

    /**
     * 更新页面数据
     * @param data 章节信息
     * @return 是否有购买数据
     */
    public boolean updateData(BookDetail data) {
        // Returns false for null data and when nothing to pay for was found, and true otherwise,
        // even when the theme lookup below throws; the theme step runs only after the views have
        // been filled.
        int nightMode = 0;
        if (data == null) {
            return false;
        }
        // Only for the first data this manager sees, and only with the reader active,
        // ListViewHolder's keyword is set to the book id; when that reports a change its scrolling
        // flag is cleared.
        if (mPayInfo == null && BookInfoHelper.isReaderActive()) {
            if (ListViewHolder.getInstance().updateKeyword(data.bookId)) {
                ListViewHolder.getInstance().isScrolling = false;
            }
        }
        mPayInfo = data;
        if (mPayInfo == null) {
            mHasPayData = false;
        } else {
            // Empty extraInfo means no pay data, so the method returns false without touching the
            // views.
            String jsonStr = mPayInfo.extraInfo;
            if(TextUtils.isEmpty(jsonStr)){
                mHasPayData = false;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    jsonObject.optInt("show_autobuy_setting");
                    mBookId = jsonObject.optLong("gid");
                    mBuyInfo = ad.data.bean.ChapterInfo.parseBuyInfo(jsonObject.optString("buy_info"));
                    mBonusInfo = ad.data.bean.ChapterInfo.parseFreeTrial(jsonObject.optString("bonus_info"));
                    // A NOT_LOGIN status counts as pay data on its own, so the login prompt can be
                    // shown even without buy or bonus JSON.
                    mHasPayData = mBuyInfo != null || mBonusInfo != null || mPayInfo.status == PayStatus.NOT_LOGIN;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Theme choice: "defaultDark" gives night mode on black; the six light themes listed give
        // day mode with the reader's getProgress() value as background color; any other or empty
        // theme gives day mode on white.
        if (mHasPayData) {
            updateDataToView();
            if (mPayInfo != null) {
                try {
                    // The theme name is fetched by method name through invokeMethod and cast to
                    // String; any failure here is caught and logged, and the method still returns
                    // true.
                    String theme = (String) ReaderManager.getInstance(mContext).invokeMethod("getReaderTheme", new Object[0]);
                    int themeColor = ReaderManager.getInstance(mContext).getProgress();
                    String mThemeBackgroundColor = "#FFFFFF";
                    if (!TextUtils.isEmpty(theme) && theme.equalsIgnoreCase("defaultDark")) {
                        mThemeBackgroundColor = "#000000";
                        nightMode = 1;
                    } else if (!TextUtils.isEmpty(theme) &&
                            (theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("gray") || theme.equalsIgnoreCase("parchment")
                                    || theme.equalsIgnoreCase("darkyellow") || theme.equalsIgnoreCase("eye_friendly") || theme.equalsIgnoreCase("memory"))) {
                        // Returns right away so the white-background call below does not override
                        // the reader's color.
                        applyThemeColors(0, themeColor);
                        return true;
                    }
                    applyThemeColors(nightMode, Color.parseColor(mThemeBackgroundColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 显示购买预览界面
     */
    public final void showPayPreviewView(BookDetail payInfo) {
        // Needs mBuyInfo from a successful updateData, as it is read without a null check; hides
        // the bonus panel and the login prompt and shows the price area.
        NovelLog.logDebugWithTag(TAG, "showPayPreviewView()");
        if (mBonusPreviewManager != null) {
            mBonusPreviewManager.hide();
        }
        mLoginRoot.setVisibility(View.GONE);
        mPreviewRoot.setVisibility(View.VISIBLE);

        // The price is turned into text before formatting, so a costBeans of 30 fills the total
        // template with "30", which is then appended to needPayText.
        int price = mBuyInfo.costBeans;
        String totalStr = mContext.getString(R.string.novel_pay_preview_total_pay_count);
        String text = mBuyInfo.needPayText + String.format(totalStr , price + "");
        mSinglePriceTip.setText(text);
        // buyType is matched exactly against "chapter" and "all"; any other value leaves the
        // submit text and the auto-buy row as an earlier call left them.
        String buyType = mBuyInfo.buyType;

        //埋点
        PayStatsHelper.reportDiscountDetail("show");

        // An affordable of 1 means the user can pay directly, so no coupon badge is shown. Any other
        // value shows the recharge text and shows the coupon badge only when there is coupon text.
        if (mBuyInfo.affordable == 1) {
            if (TextUtils.equals("chapter", buyType)) {
                mSubmitButton.setText(mContext.getString(R.string.novel_pay_preview_chapter_pay));
                PayStatsHelper.reportBuyValue("show", "paychapter");
            } else if (TextUtils.equals("all", buyType)) {
                mSubmitButton.setText(mContext.getString(R.string.novel_pay_preview_total_pay_wholebook));
                PayStatsHelper.reportBuyValue("show", "payall");
            }

            if (mPayButtonCoupon != null) {
                mPayButtonCoupon.setVisibility(View.INVISIBLE);
            }
        } else {
            // Not affordable: the submit text switches to the recharge wording, and the coupon
            // badge shows cashbackIconDoc only when that text is non-empty.
            if (TextUtils.equals("all", buyType)) {
                mSubmitButton.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
                PayStatsHelper.reportBuyValue("show", "payall");

            } else if (TextUtils.equals("chapter", buyType)) {
                mSubmitButton.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
                PayStatsHelper.reportBuyValue("show", "paychapter");
            }

            if (mBuyInfo != null) {
                String coupon = mBuyInfo.cashbackIconDoc;
                if (!TextUtils.isEmpty(coupon)) {
                    if (mPayButtonCoupon != null) {
                        mPayButtonCoupon.setVisibility(View.VISIBLE);
                        mPayButtonCoupon.setText(coupon);
                    }
                } else {
                    if (mPayButtonCoupon != null) {
                        mPayButtonCoupon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // The auto-buy row appears only for single-chapter purchases; a whole-book purchase hides
        // it with INVISIBLE, so the layout keeps its space.
        if (TextUtils.equals("all", buyType)) {
            if (mAutoBuyContainer != null) {
                mAutoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", buyType)) {
            if (mAutoBuyContainer != null) {
                mAutoBuyContainer.setVisibility(View.VISIBLE);
                PayStatsHelper.reportAutoPay("show");
            }
        }
        mSubmitButton.setOnClickListener(this);
        // An empty autobuyText from the server is replaced in mBuyInfo itself with the default
        // string, so later reads see the default too.
        if (TextUtils.isEmpty(mBuyInfo.autobuyText)) {
            //设置自动购买文案，这里根据接口返回的文案，空的话用默认文案
            mBuyInfo.autobuyText = mContext.getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        if (mAutoBuyCheckTip != null) {
            mAutoBuyCheckTip.setText(mBuyInfo.autobuyText);
        }
        // Only when the account has been switched for this book is the stored per-book auto-buy
        // status consulted.
        if (NovelUtility.hasSwitchAccount(String.valueOf(mBookId), mContext)) {
            String autoBuy = NovelBookManager.getInstance().getAutoBuyStatus(mBookId);
            try {
                // A stored "0" turns auto-buy off; a null or non-numeric status throws
                // NumberFormatException, which is logged and leaves the flag unchanged.
                if (Integer.valueOf(autoBuy) == 0) {
                    mAutoBuyEnabled = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Runs after the stored check, so an enabled global auto-buy setting wins over a
            // stored "0".
            if (AdSettings.isAutoBuy()) {
                mAutoBuyEnabled = true;
            }
        }
        // The check icon is redrawn after the flag is settled; updateAutoBuyIcon picks its image
        // from the flag and the reader theme.
        updateAutoBuyIcon();

        //埋点
        PayStatsHelper.reportPayChapters("show");

        // Buy-more mode and countdown are set up on every preview display, after the auto-buy
        // state is known.
        updateBuyMoreView();

        // The banner is shown only when bottomData parses to a command and text that are non-empty
        // and a command that is not the literal "null"; in every other case the container ends up
        // hidden below.
        if (!TextUtils.isEmpty(mBuyInfo.bottomData)) {
            mBottomBannerInfo = new IconInfo(mBuyInfo.bottomData);
            if (mBottomBannerContainer == null) {
                return;
            }
            if (mBottomBannerInfo == null) {
                return;
            }
            // After showing the banner the method returns from each path, so the hide step at the
            // end is reached only when the banner is not shown.
            if (!TextUtils.isEmpty(mBottomBannerInfo.command) &&
                    !TextUtils.isEmpty(mBottomBannerInfo.text) &&
                    !"null".equalsIgnoreCase(mBottomBannerInfo.command)) {
                mBottomBannerContainer.setVisibility(View.VISIBLE);
                mBottomBannerContainer.setOnClickListener(this);
                if (!TextUtils.isEmpty(mBottomBannerInfo.icon)) {
                    if (mBottomBannerIcon != null) {
                        mBottomBannerIcon.setImageURI(Uri.parse(mBottomBannerInfo.icon));
                    }
                }
                if (!TextUtils.isEmpty(mBottomBannerInfo.text) && mBottomBannerIcon != null) {
                    mBottomBannerText.setText(mBottomBannerInfo.text);
                }
                // The same type-to-label mapping is repeated in the banner click handler and
                // should be kept in step; an unknown type shows the banner but reports no
                // statistic.
                String label;
                if ("monthly".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    label = "ywby";
                } else if ("checkin".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    label = "shuquan";
                } else if ("bonus".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    label = "huodong";
                } else if ("membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    label = "vip_purchase_discount";
                } else if ("membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    label = "vip_purchase_free";
                } else {
                    return;
                }
                NovelHelper.reportStat("novel", "show", "chapterbuy", "paynovel", label, null, null);
                return;
            }
        }
        // Reached when bottomData is empty or the banner lacks a usable command or text.
        if (mBottomBannerContainer != null) {
            mBottomBannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    public final void checkBuyType(String type) {
        if ("all".equals(type)) {
        } else if ("chapter".equals(type)) {
        }
    }

    /**
     * 更新购买更多的view
     */
    public final void updateBuyMoreView() {
        // Nothing changes without buy info, so mBuyMode keeps its old value in that case.
        if (mBuyInfo == null) {
            return;
        }
        String buyType = mBuyInfo.buyType;
        // Reset first so a mode left from an earlier chapter never survives a recompute.
        mBuyMode = 0;
        // Mode order: a sale offer in bookSaleAct wins over the reward video, and the video is
        // used only when there is no sale offer at all.
        if (!TextUtils.isEmpty(mBuyInfo.bookSaleAct)) {
            mBuyMoreInfo = new BuyMoreInfo(mBuyInfo.bookSaleAct);
            if (mBuyMoreInfo != null) {
                // An expired or absent buy-more offer resets mBuyMode to 0 and hides the buy
                // views. A BuyMoreInfo that was just built is never null.
                if (!isExpired()) {
                    // Mode 1: the buy-more row and operate area are shown, the video tip is
                    // hidden, and the countdown text is filled at once before the timer ticks.
                    mBuyMode = 1;
                    if(mBuyMoreContainer != null){
                        mBuyMoreContainer.setVisibility(View.VISIBLE);
                    }
                    if (mBonusVideoTipImage != null) {
                        mBonusVideoTipImage.setVisibility(View.INVISIBLE);
                    }
                    if (mOperateAreaContainer != null) {
                        mOperateAreaContainer.setVisibility(View.VISIBLE);
                    }
                    if (mBuyMoreText != null) {
                        mBuyMoreText.setVisibility(View.VISIBLE);
                        setBuyMoreText(mBuyMoreInfo.text);
                        updateCountdownText();
                    }
                    //埋点
                    PayStatsHelper.reportBuyYh("show");

                    if (mBuyMoreInfo != null && !isExpired()) {
                        if (mCountdownTimer != null) {
                            mCountdownTimer.cancel();
                        }
                        // The timer is given the offer end as epoch milliseconds, endTime times
                        // 1000, with a one-second tick; the old timer is cancelled first so two
                        // never run together.
                        mCountdownTimer = new PayCountDownTimer(this, 1000L * mBuyMoreInfo.endTime, 1000L);
                        mCountdownTimer.start();
                    }
                } else {
                    hideBuyViews(buyType);
                }
            } else {
                hideBuyViews(buyType);
            }
        } else if (!TextUtils.isEmpty(mBuyInfo.reward) && !TextUtils.isEmpty(mBuyInfo.evaShowTimes)
                && !TextUtils.equals(mBuyInfo.evaShowTimes, mBuyInfo.evaCompleteTimes)) {
            // 激励视频: while the day's reward videos are not all watched, watching one unlocks the chapter (mode 2)
            mBuyMode = 2;
            if (mBuyMoreContainer != null) {
                mBuyMoreContainer.setVisibility(View.VISIBLE);
            }
            if (mBuyMoreText != null) {
                mBuyMoreText.setVisibility(View.VISIBLE);
                mBuyMoreText.setText(R.string.novel_ad_reward_watch_video_btn);
            }
            if (mBonusVideoTipImage != null) {
                mBonusVideoTipImage.setVisibility(View.VISIBLE);
            }
        } else {
            // Mode 0 keeps the default: the buy-more row and video tip are hidden, and for a
            // whole-book purchase the operate area too.
            hideBuyViews(buyType);
        }
    }

    /**
     * Unlike hideBuyMore, this also hides the operate area, but only when buyType is exactly
     * "all".
     */
    public final void hideBuyViews(String buyType) {
        if (TextUtils.equals("all", buyType)) {
            if (mOperateAreaContainer != null) {
                mOperateAreaContainer.setVisibility(View.INVISIBLE);
            }
        }
        if (mBuyMoreContainer != null) {
            mBuyMoreContainer.setVisibility(View.INVISIBLE);
        }
        if (mBonusVideoTipImage != null) {
            mBonusVideoTipImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats the remaining offer time in at most two units; with no offer or an expired one the
     * text becomes empty.
     */
    public final void updateCountdownText() {
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        long totalSecond = 0;
        String showText = "";

        if(mBuyMoreInfo != null && !isExpired()){
            // endTime is in epoch seconds, so both sides are compared in milliseconds and the
            // difference is cut back to whole seconds.
            totalSecond = (mBuyMoreInfo.endTime*1000L - System.currentTimeMillis())/1000L;

            // The quotients are long divisions that are already truncated before Math.ceil sees
            // them, so each lower unit is rounded down: 90,061 s gives "1天1小时", 3,725 s gives
            // "1小时2分" and 125 s gives "2分5秒".
            if(totalSecond>24*60*60){
                day = (int) Math.floor(totalSecond/(24*60*60));
                totalSecond = totalSecond-day*24L*60*60;
                hour = (int) Math.ceil(totalSecond/(60*60));
                showText = day + "天" + hour + "小时";
            }else if(totalSecond>60*60){
                hour = (int) Math.floor(totalSecond/(60*60));
                totalSecond = totalSecond-hour*60L*60;
                minute = (int) Math.ceil(totalSecond/(60));
                showText = hour + "小时" + minute + "分";
            }else if(totalSecond>60){
                minute = (int) Math.floor(totalSecond/(60));
                totalSecond = totalSecond-minute*60L;
                second = (int) Math.ceil(totalSecond);
                showText = minute + "分" + second + "秒";
            }else if(totalSecond>0){
                second = (int) Math.ceil(totalSecond);
                showText = second + "秒";
            }else{
                showText = "0秒";
            }
        }
        // The tip text is only written while it is visible; a hidden tip keeps its old text.
        if(mBuyOprateTipText != null && mBuyOprateTipText.getVisibility() == View.VISIBLE){
            mBuyOprateTipText.setText(showText);
        }
    }

    /**
     * Underlines the whole text; null or empty text leaves the previous text in place.
     */
    public final void setBuyMoreText(String text) {
        if (mBuyMoreText != null && !TextUtils.isEmpty(text)) {
            SpannableString ss = new SpannableString(text);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            ss.setSpan(underlineSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuyMoreText.setText(ss);
        }
    }

    /**
     * No offer counts as expired; otherwise the offer expires at endTime seconds, so with endTime
     * 1000 any time from 1,000,000 ms onward is expired.
     */
    public final boolean isExpired() {
        if (mBuyMoreInfo == null) {
            return true;
        } else {
            long time = System.currentTimeMillis();
            long endTime = mBuyMoreInfo.endTime * 1000L;
            return time >= endTime;
        }

    }

    /**
     * 告知该弹框，自动购买选项是否改变
     */
    public void onAutoBuyChanged(Object o) {
        // Only a Boolean changes the flag; null and other types are ignored, and neither the icon
        // nor the stored setting is updated here.
        if (o == null) {
            return;
        }
        if (o instanceof Boolean) {
            mAutoBuyEnabled = (Boolean) o;
        }
    }

    /**
     * Clicks are told apart by view id; the buy-more, submit and banner branches rely on the data
     * set by showPayPreviewView and updateBuyMoreView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_novel_pay_login) {
            //登录埋点
            PayStatsHelper.reportLogonClick();
            // The login request code and source are passed as extras; FLAG_ACTIVITY_NEW_TASK lets
            // the start work when mContext is not an activity.
            Intent intent = new Intent(mContext, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.tv_pay_preview_coupon_detail_tip || v.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            // Clicks within 500 ms of the last one, as AdConfig tracks it, are dropped before any
            // panel opens.
            if (AdConfig.isFastClick(500L)) {
                return;
            }
            // Same preparation as in showMultiBuyDialog and showHalfBuyDialog: the reader is
            // closed when it reports a bookmark.
            if (ReaderManager.getInstance(mContext).hasBookmark()) {
                ReaderManager.getInstance(mContext).closeReader();
            }
            // FOCUS_AFTER_DESCENDANTS lets views inside the pay view take focus before the group
            // itself.
            if (mPayView != null) {
                ((ViewGroup) mPayView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            // The discount panel is a new local instance that is not stored in mMultiBuyDialog, so
            // onComplete does not read its purchase source.
            PayPreviewView mBonusDialog = new PayPreviewView(mContext, (ViewGroup) mRootView, this);
            mBonusDialog.showPanel(BuyType.DISCOUNT, mBuyInfo);
            mBonusDialog.showDiscountEntry();
            //打开浮层埋点
            PayStatsHelper.reportDiscountDetail("click");
        } else if (v.getId() == R.id.bt_pay_submit) {
            // Needs mBuyInfo; the click is reported as "payall" only for buyType "all" and as
            // "paychapter" for any other value.
            String buyType = mBuyInfo.buyType;
            // An affordable of 1 buys straight away; any other value first opens the half-screen buy
            // dialog with single-purchase params.
            if(mBuyInfo.affordable == 1){
                checkBuyType(buyType);
                doPay();
            }else{
                checkBuyType(buyType);
                // Mode 0 on PayManager marks a single purchase; onChargeSelected sets 1 for the
                // several-chapter path.
                PayManager.getInstance().buyMode = 0;
                PayManager.getInstance().setPayParams(mPayInfo, mBuyInfo.buyType, mBookId);
                showHalfBuyDialog(false, "chapter_purchase");
            }
            //打开购买按钮埋点
            PayStatsHelper.reportBuyValue("click", TextUtils.equals("all", buyType) ? "payall" : "paychapter");
        } else if (v.getId() == R.id.tv_pay_preview_buy_more) {
            // Acts on the mode from the last updateBuyMoreView, not on what the text currently
            // shows; modes other than 0 to 2 do nothing.
            switch (mBuyMode) {
                case 0:
                    showMultiBuyDialog();
                    PayStatsHelper.reportPayChapters("click");
                    break;
                case 1:
                    // The offer is parsed again at click time; with an empty bookSaleAct the offer
                    // parsed earlier is used instead.
                    if (mBuyInfo != null && !TextUtils.isEmpty(mBuyInfo.bookSaleAct)) {
                        mBuyMoreInfo = new BuyMoreInfo(mBuyInfo.bookSaleAct);
                    }
                    if (mBuyMoreInfo != null) {
                        PayManager.getInstance().setPayParams(mPayInfo, "", mBookId);
                        try {
                            // The guide page is started from the application context with
                            // NEW_TASK, and a failure to start it is only logged, while the
                            // statistics after it are still reported.
                            Intent intent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);
                            intent.putExtra("guide_type", "buy_book_sale_bouns_dlg");
                            intent.putExtra("is_fullscreen", true);
                            intent.putExtra("extra", mBuyMoreInfo.extra);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppEnv.getAppContext().startActivity(intent);
                        } catch (Exception e) {
                            NovelLog.logErrorMessage(e.toString());
                        }
                        PayStatsHelper.reportSecondPageValue("show", "popup");
                    }
                    //购买更多埋点
                    PayStatsHelper.reportBuyYh("click");
                    break;
                case 2:
                    // 防止重复点击
                    if (System.currentTimeMillis() - mLastClickTime >= 500L) {
                        mLastClickTime = System.currentTimeMillis();
                        onEvaVideoClick();
                    }
                    // The ad click statistic is reported even when the 500 ms guard dropped the
                    // click.
                    PayStatsHelper.reportBuyValue("click", "adclick");
                    break;
            }
        }else if(v.getId() == R.id.ll_pay_preview_bottom_banner_contrainer) {
            // Nothing happens without a banner command; the statistic label is then chosen with
            // the same mapping as when the banner was shown.
            if (mBottomBannerInfo == null || TextUtils.isEmpty(mBottomBannerInfo.command)) {
                return;
            }
            if ("membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type) || "membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                AppEnv.getAppContext();
            } else {
                // Banner types other than the two membership types open their command as a URI in
                // mContext.
                NovelUtils.openUri(this.mContext, Uri.parse(mBottomBannerInfo.command), null);
            }
            String label;
            if ("monthly".equalsIgnoreCase(mBottomBannerInfo.type)) {
                label = "ywby";
            } else if ("checkin".equalsIgnoreCase(mBottomBannerInfo.type)) {
                label = "shuquan";
            } else if ("bonus".equalsIgnoreCase(mBottomBannerInfo.type)) {
                label = "huodong";
            } else if ("membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)) {
                label = "vip_purchase_discount";
            } else if ("membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                label = "vip_purchase_free";
            } else {
                return;
            }
            NovelHelper.reportStat("novel", "click", "chapterbuy", "paynovel", label, null, null);
        } else if(v.getId() == R.id.ll_auto_buy_contrainer){
            if (mAutoBuyEnabled) {
                mAutoBuyEnabled = false;
            } else {
                mAutoBuyEnabled = true;
            }
            // The toggle is written to the global AdSettings at once; the per-book copy is written
            // separately by saveAutoBuySetting.
            AdSettings.setAutoBuyStatus(mAutoBuyEnabled);
            //埋点
            PayStatsHelper.reportAutoPay("click");
            updateAutoBuyIcon();
        } else if (v.getId() == R.id.ll_auto_buy_more_container) {
            // The more-chapters row opens the same several-chapter panel as buy-more mode 0.
            showMultiBuyDialog();
            //购买多章按钮埋点
            PayStatsHelper.reportPayChapters("click");
        }
    }

    /**
     * An empty theme name leaves the icon as it is, and so does any theme not listed;
     * mAutoBuyCheckIcon must exist for the listed themes.
     */
    public final void updateAutoBuyIcon() {
        String theme = (String) ReaderManager.getInstance(mContext).invokeMethod("getReaderTheme", new Object[0]);
        if (TextUtils.isEmpty(theme)) {
            return;
        }
        // Dark theme uses the night pair of check drawables; the listed light themes use the day
        // pair.
        if (theme.equalsIgnoreCase("defaultDark")) {
            if (mAutoBuyEnabled) {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }
        } else if (theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("gray") || theme.equalsIgnoreCase("parchment")
                || theme.equalsIgnoreCase("darkyellow") || theme.equalsIgnoreCase("eye_friendly") || theme.equalsIgnoreCase("memory")) {
            if (mAutoBuyEnabled) {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                mAutoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }

    /**
     * 更新数据到view
     */
    private void updateDataToView() {
        // Runs only when updateData found pay data; text is set before the panel choice so every
        // panel shows the current chapter.
        NovelLog.logDebugWithTag(TAG, "updateDataToView()");
        if (mPayInfo != null) {
            if (mTitle != null && mContentText != null) {
                mTitle.setText(mPayInfo.title);
                mLiteTitle.setText(mPayInfo.title);
                String content = mPayInfo.content;
                // The trimmed content gets two ideographic spaces (U+3000) as a first-line indent;
                // empty content becomes "".
                content = TextUtils.isEmpty(content) ? "" : ("\u3000\u3000" + content.trim());
                mContentText.setText(content);

                if (mPayInfo != null) {
                    String bookId = mPayInfo.bookId;
                    // The chapter's comment summary, as its comment request cached it.
                    BookPages pages = BookIdCodec.getBookPages(bookId);
                    CommentData commentData = pages != null ? pages.getConfig() : null;
                    mContentText.bindComment(bookId, commentData);
                }
            }
            // The seven-day bonus takes priority over the pay status and hides both the login
            // prompt and the price preview.
            if (mBonusInfo != null && mBonusInfo.isSevenDaysFree) {
                mLoginRoot.setVisibility(View.GONE);
                mPreviewRoot.setVisibility(View.GONE);
                if (mBonusPreviewManager != null) {
                    mBonusPreviewManager.show(mBonusInfo, mPayInfo);
                }
            } else {
                // The switch uses enum ordinals, so reordering PayStatus changes which panel
                // appears; ordinal 1 shows the login prompt, ordinal 2 the price preview, and any
                // other ordinal leaves the panels as they were.
                switch (mPayInfo.status.ordinal()) {
                    case 1:
                        if (mBonusPreviewManager != null) {
                            mBonusPreviewManager.hide();
                        }
                        mLoginRoot.setVisibility(View.VISIBLE);
                        mPreviewRoot.setVisibility(View.GONE);
                        //埋点
                        PayStatsHelper.reportLogonShow();
                        break;
                    case 2:
                        // The price preview is rebuilt only when the chapter id changed since the
                        // last rebuild, as isRefreshView decides.
                        if (isRefreshView(mPayInfo)) {
                            showPayPreviewView(mPayInfo);
                        }
                        break;
                }
            }
            // This dialog comes from the fully qualified BookIdCodec in the reader menu package,
            // not from the imported cache BookIdCodec used above.
            DialogActions dialog = app.novel.core.reader.page.menu.dialog.state.BookIdCodec.dialog;
            if (!(dialog != null && dialog.shouldCancel())) {
                // Unless that dialog asks to cancel, PayManager gets a new PayPreviewStateListener
                // bound to this manager on every update.
                PayManager.getInstance().setCallback(new PayPreviewStateListener(this));
            }
        }
    }

    /**
     * Empty extraInfo always rebuilds; an empty mLastCid also always rebuilds.
     */
    private boolean isRefreshView(BookDetail payInfo) {
        String extraInfo = payInfo.extraInfo;
        if (TextUtils.isEmpty(extraInfo)) {
            NovelLog.logDebugWithTag(TAG, "isRefreshView():extraInfo is empty! refresh view!");
            return true;
        }
        String cid = BookInfoHelper.getJsonField(extraInfo, "cid");
        // With mLastCid "12", a cid of "12" returns false and leaves state unchanged, while a cid
        // of "13" stores "13" and returns true.
        if(!TextUtils.isEmpty(mLastCid) && mLastCid.equalsIgnoreCase(cid)){
            NovelLog.logDebugWithTag(TAG, "isRefreshView(): mLastCid = cid, not refresh view!");
            return false;
        }else{
            NovelLog.logDebugWithTag(TAG, "isRefreshView(): lastCid="+mLastCid+"cid="+cid+"mLastCid != cid ,refresh view!");
            mLastCid = cid;
            return true;
        }
    }

    /**
     * Needs mBuyInfo and mPayInfo; the submit button stays unclickable until other code turns it
     * back on.
     */
    public final void doPay() {
        mSubmitButton.setClickable(false);
        loadingView.setMsg(R.string.novel_pay_preview_loading_text);
        loadingView.setVisibility(View.VISIBLE);
        NovelLog.logDebugWithTag(TAG, "doPayTask():buyType=" + mBuyInfo.buyType + "gid=" +mBookId);
        // The auto-buy flag is sent as 1 or 0 together with the buy type and book id.
        PayManager.getInstance().buyByRange(mContext, mBuyInfo.buyType, mBookId, mPayInfo, mAutoBuyEnabled?1:0);
    }

    @Override
    public void onCancel() {
        // Shows the chapter-loading message before the chapter list request goes out.
        loadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        loadingView.setVisibility(View.VISIBLE);
        // The cid is read from extraInfo and falls back to chapterInfo.cid; without pay info no
        // request is made, while the loading view is still shown.
        if (mPayInfo != null) {
            String jsonStr = mPayInfo.extraInfo;
            String cid = BookInfoHelper.getJsonField(jsonStr, "cid");
            if (TextUtils.isEmpty(cid)) {
                if (mPayInfo.chapterInfo != null) {
                    cid = mPayInfo.chapterInfo.cid;
                }
            }
            // BuyChapterInfoCallback receives the result of the chapter list request with this
            // manager.
            PayManager.getInstance().loadChapters(mContext, mBookId, cid, mAutoBuyEnabled ? 1 : 0, new BuyChapterInfoCallback(this));
        }
    }

    /**
     * Requests bean products for the price in question, with ProductCallback handling the answer.
     */
    @Override
    public void onComplete() {
        loadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        loadingView.setVisibility(View.VISIBLE);
        // The price starts at the single-purchase cost and is replaced by the panel's selected
        // beans only when the half-screen panel was opened for several chapters and the selection
        // is non-zero: costBeans 30 with 120 selected gives 120.
        int price = mBuyInfo.costBeans;
        String scene = "";
        // Without a panel the statistics scene stays "".
        if (mMultiBuyDialog != null) {
            scene = mMultiBuyDialog.purchaseSource;
            if (mMultiBuyDialog.halfBuyOpened) {
                if (mMultiBuyDialog.getSelectedBeans() != 0) {
                    price = mMultiBuyDialog.getSelectedBeans();
                }
            }
        }
        PayStatsHelper.reportChargeHalf("show", scene, "loading");
        AdRequest request = new BeanProductTask(price);
        request.listener = new ProductCallback(this, price);
        request.execute();
    }

    @Override
    public void onChargeSelected(int count) {
        checkBuyType("all");
        // Fills PayManager's fields directly and then opens the half-screen panel for a
        // several-chapter purchase; nothing happens without pay info.
        if (mPayInfo != null) {
            String cid = BookInfoHelper.getJsonField(mPayInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterInfo chapterInfo = mPayInfo.chapterInfo;
                if (chapterInfo != null) {
                    cid = chapterInfo.cid;
                }
            }
            // Mode 1 on PayManager marks the several-chapter purchase; the picked count goes into
            // chapterIndex and buyType is always "chapter".
            PayManager.getInstance().buyMode = 1;
            PayManager payManager = PayManager.getInstance();
            payManager.currentChapter = mPayInfo;
            payManager.buyType = "chapter";
            payManager.bookId = mBookId;
            payManager.chapterIndex = count;
            showHalfBuyDialog(true, "multi_purchase");
        }
    }

    /**
     * Buys the picked number of chapters from the current chapter at once, with the current
     * auto-buy flag.
     */
    @Override
    public void onChaptersSelected(int count) {
        checkBuyType("all");
        if (mPayInfo != null) {
            String cid = BookInfoHelper.getJsonField(mPayInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterInfo chapterInfo = mPayInfo.chapterInfo;
                if (chapterInfo != null) {
                    cid = chapterInfo.cid;
                }
            }
            // The cid uses the same fallback as onCancel: the "cid" field of extraInfo, then
            // chapterInfo.cid.
            PayManager.getInstance().buyChapter(mContext, mBookId, cid, mPayInfo, count, mAutoBuyEnabled ? 1 : 0);
        }
    }

    /** A number of chapters was picked on the several-chapter panel: its price is asked for. */
    @Override
    public void onPriceChanged(int count) {
        // Nothing is requested without pay info; BuyInfoCallback receives the price for this
        // manager.
        if (mPayInfo != null) {
            String cid = BookInfoHelper.getJsonField(mPayInfo.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterInfo chapterInfo = mPayInfo.chapterInfo;
                if (chapterInfo != null) {
                    cid = chapterInfo.cid;
                }
            }
            PayManager.getInstance().loadChapterPrice(mContext, mBookId, cid, mAutoBuyEnabled ? 1 : 0, count,
                    new BuyInfoCallback(this));
        }
    }

    /**
     * Without network a toast is shown and nothing else changes, so the video state is left as it
     * was.
     */
    public final void onEvaVideoClick() {
        boolean hasNetwork = NovelHelper.isNetworkAvailable(mContext);
        if (!hasNetwork) {
            Context context = mContext;
            ToastBuilder.makeText(context, context.getString(R.string.novel_video_no_network)).show(false);
            return;
        }
        // 视频请求不可用，总是走下面的兜底逻辑: the video page requests its ad itself when no ad was
        // fetched ahead.
        AdSettings.setEvaVideoState("not_complete");
        // The chapter id is "" when there is no pay info, with no chapterInfo fallback here.
        String cid;
        if (mPayInfo == null) {
            cid = "";
        } else {
            cid = BookInfoHelper.getJsonField(mPayInfo.extraInfo, "cid");
        }
        NovelHelper.reportAdStat(AdReport.getFrom(true), "click", "afd", "913", null, null, "encourage");
        Intent intent = new Intent(mContext, NovelAdJiliVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookid", String.valueOf(mBookId));
        intent.putExtra("chapterID", cid);
        // reward is parsed with Integer.valueOf, so it must be numeric text; updateBuyMoreView
        // only checks that it is non-empty.
        intent.putExtra("reward", mBuyInfo == null ? 0 : Integer.valueOf(mBuyInfo.reward).intValue());
        intent.putExtra("source_invoke_encourage_video", 1000);
        // A null ad holder is passed on as it is.
        intent.putExtra("novel_ad_video_info", mAdVideoInfo);
        intent.putExtra("chapter_price", mBuyInfo != null ? mBuyInfo.costBeans : 0);
        mContext.startActivity(intent);
    }

    public final void setBonusTipImage(boolean nightmode) {
        if (mBonusVideoTipImage != null) {
            Uri uri;
            if(nightmode){
                uri = Uri.parse(new StringBuilder()
                        .append("res://")
                        .append(mContext.getPackageName())
                        .append("/")
                        .append(R.drawable.novel_pay_preview_bonus_activities_tip_night).toString());
            }else{
                uri = Uri.parse(new StringBuilder()
                        .append("res://")
                        .append(mContext.getPackageName())
                        .append("/")
                        .append(R.drawable.novel_pay_preview_bonus_activities_tip).toString());
            }
            mBonusVideoTipImage.setImageURI(uri);
        }
    }

    /**
     * 启动书城
     */
    public final void launchNovelHome() {
        // The scheme JSON is handed to the host's openScheme as written; a parse or open failure
        // is only logged.
        try {
            JSONObject ubcobject = new JSONObject(
                    "{\"mode\":0,\"intent\":\"intent:#Intent;action=android.intent.action.MAIN;" +
                            "component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;S.param={\\\"tab\\\":1000};" +
                            "launchFlags=0x04000000;S.invoke_fragment=DiscoveryNovelHomeFragment;" +
                            "S.key_novel_from_params=0_0;" +
                            "B.key_switch_to_home=true;end\",\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}");
            AppEnv.createHost().openScheme(mContext, ubcobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs manager.mPayInfo, which is read without a check.
     */
    public static void resetChapterState(PayPreviewManager manager, int value) {
        String cid = BookInfoHelper.getJsonField(manager.mPayInfo.extraInfo, "cid");
        if (TextUtils.isEmpty(cid)) {
            ChapterInfo chapterInfo = manager.mPayInfo.chapterInfo;
            // The cid comes from the "cid" key of mPayInfo.extraInfo, falling back to chapterInfo.cid
            // when that is empty; mPayInfo must be non-null here or this throws.
            if (chapterInfo != null) {
                cid = chapterInfo.cid;
            }
        }
        // The chapter's entry in PayManager's shared contentValues is set to 0 when that map
        // exists, and only then is the reset task posted.
        ContentValues states = PayManager.getInstance().contentValues;
        if (states != null) {
            states.put(cid, Integer.valueOf(0));
        }
        // The reset task is posted to the main looper, so it runs after this call returns.
        manager.mHandler.post(new ChapterResetTask(manager));
    }

    /**
     * Hides only the buy-more row and the video tip; unlike hideBuyViews it never touches the
     * operate area.
     */
    public static void hideBuyMore(PayPreviewManager manager) {
        if (manager.mBuyMoreContainer != null) {
            manager.mBuyMoreContainer.setVisibility(View.INVISIBLE);
        }
        if (manager.mBonusVideoTipImage != null) {
            manager.mBonusVideoTipImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Persists the flag as "1" or "0" per book, the form showPayPreviewView reads back, and only
     * when a book id was parsed and the check icon is visible.
     */
    public static void saveAutoBuySetting(PayPreviewManager manager) {
        if (manager.mBookId > 0L) {
            ImageView checkIcon = manager.mAutoBuyCheckIcon;
            if (checkIcon != null && checkIcon.getVisibility() == View.VISIBLE) {
                String autoBuy = manager.mAutoBuyEnabled ? "1" : "0";
                NovelBookManager.getInstance().setAutoBuy(manager.mBookId, autoBuy);
            }
        }
    }

    /**
     * The next isRefreshView then rebuilds the preview even for the same chapter.
     */
    public static void clearLastCid(PayPreviewManager manager) {
        manager.mLastCid = null;
    }

    /** An order failed: the preview is restored (PayBuyFailedTask) on the main thread. */
    public static void refreshLater(PayPreviewManager manager) {
        manager.mHandler.post(new PayBuyFailedTask(manager));
    }

    /**
     * The countdown refresh is posted to the main looper so the text changes on the UI thread.
     */
    public static void refreshCountdown(PayPreviewManager manager) {
        manager.mHandler.post(new CountdownRefreshTask(manager));
    }

    /**
     * 显示多章购买弹框
     */
    public final void showMultiBuyDialog() {
        // Replaces mMultiBuyDialog with a new panel on every call, so the half-buy flag and source
        // set on an earlier panel are dropped.
        if (ReaderManager.getInstance(mContext).hasBookmark()) {
            ReaderManager.getInstance(mContext).closeReader();
        }
        if (mPayView != null) {
            ((ViewGroup) mPayView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        // The panel attaches to mRootView as its container and reports choices back through this
        // manager's listener methods.
        mMultiBuyDialog = new PayPreviewView(mContext,(ViewGroup) mRootView, this);
        mMultiBuyDialog.showPanel(BuyType.MUTIBUY, mBuyInfo);
    }

    /**
     * 显示半屏购买框
     * @param multiPurchase 是否多章购买
     * @param source 购买来源
     */
    public final void showHalfBuyDialog(boolean multiPurchase, String source) {
        // Reuses the existing panel when there is one, unlike showMultiBuyDialog.
        if (ReaderManager.getInstance(mContext).hasBookmark()) {
            ReaderManager.getInstance(mContext).closeReader();
        }
        if (mPayView != null) {
            ((ViewGroup) mPayView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        if (mMultiBuyDialog == null) {
            mMultiBuyDialog = new PayPreviewView(mContext, (ViewGroup) mRootView, this);
        }
        // Both values are set before showPanel, and onComplete later reads them to pick the price
        // and the statistics scene.
        mMultiBuyDialog.halfBuyOpened = multiPurchase;
        mMultiBuyDialog.purchaseSource = source;
        mMultiBuyDialog.showPanel(BuyType.HALFBUY, mBuyInfo);
    }

    /**
     * Returns the timer it stores so a caller can assign and use it in one expression.
     */
    public static CountDownTimer setCountDownTimer(PayPreviewManager manager, CountDownTimer timer) {
        manager.mCountdownTimer = timer;
        return timer;
    }

    /**
     * Static accessors for code that has a manager but works through these helpers.
     */
    public static View getPayView(PayPreviewManager manager) {
        return manager.mPayView;
    }

    /**
     * Returns the list view it stores, the same pattern as setCountDownTimer.
     */
    public static ListView setListView(PayPreviewManager manager, ListView listView) {
        manager.mListView = listView;
        return listView;
    }

    /**
     * Same as calling showHalfBuyDialog on the manager.
     */
    public static void openHalfBuyDialog(PayPreviewManager manager, boolean multiPurchase, String source) {
        manager.showHalfBuyDialog(multiPurchase, source);
    }

    public static ListView getListView(PayPreviewManager manager) {
        return manager.mListView;
    }

    public static void refreshCountdownText(PayPreviewManager manager) {
        manager.updateCountdownText();
    }

    /**
     * Passes through to isExpired, so a missing offer counts as expired.
     */
    public static boolean isBuyMoreExpired(PayPreviewManager manager) {
        return manager.isExpired();
    }

    public static void refreshBuyMoreView(PayPreviewManager manager) {
        manager.updateBuyMoreView();
    }

    public static CountDownTimer getCountDownTimer(PayPreviewManager manager) {
        return manager.mCountdownTimer;
    }

    public static TextView getSubmitButton(PayPreviewManager manager) {
        return manager.mSubmitButton;
    }

    public static Context getContext(PayPreviewManager manager) {
        return manager.mContext;
    }

    public static LoadingView getLoadingView(PayPreviewManager manager) {
        return manager.loadingView;
    }

    public static PayPreviewView getMultiBuyDialog(PayPreviewManager manager) {
        return manager.mMultiBuyDialog;
    }

    public static int getBuyMode(PayPreviewManager manager) {
        return manager.mBuyMode;
    }

    public static void openNovelHome(PayPreviewManager manager) {
        manager.launchNovelHome();
    }

    public static BuyMoreInfo getBuyMoreInfo(PayPreviewManager manager) {
        return manager.mBuyMoreInfo;
    }

    public static long getBookId(PayPreviewManager manager) {
        return manager.mBookId;
    }

    public static BookDetail getPayInfo(PayPreviewManager manager) {
        return manager.mPayInfo;
    }

    /**
     * Every view is used without a null check, so initViews must have found all of them; modes
     * other than 0 and 1 only refresh the auto-buy icon.
     */
    public final void applyThemeColors(int mode, int color) {
        updateAutoBuyIcon();
        // Mode 0 is the day palette with the given background color; mode 1 is the night palette.
        switch (mode) {
            case 0:
                mRootView.setBackgroundColor(color);
                mLiteTitle.setTextColor(Color.parseColor("#89000000"));
                mTitle.setTextColor(Color.parseColor("#292929"));
                mContentText.setTextColor(Color.parseColor("#292929"));
                mUnderLine.setBackgroundColor(Color.parseColor("#1A000000"));
                mLoginTip.setTextColor(Color.parseColor("#333333"));
                mLoginSubTip.setTextColor(Color.parseColor("#999999"));
                mSinglePriceTip.setTextColor(Color.parseColor("#333333"));
                mCouponDetailTip.setTextColor(Color.parseColor("#66000000"));
                mCouponDetailArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                mSubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
                mSubmitButton.setBackgroundResource(R.drawable.pay_button_bg_day);
                mAutoBuyCheckTip.setTextColor(Color.parseColor("#66000000"));
                mPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mBuyMoreText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
                mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mBuyOprateTipText.setTextColor(Color.parseColor("#6e3a0c"));
                mBuyOprateTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_day);
                setBonusTipImage(false);
                mBottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_daybg);
                // Day mode uses the banner's day icon and night mode its night icon, each only
                // when non-empty.
                if(mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.icon)) {
                    mBottomBannerIcon.setImageURI(mBottomBannerInfo.icon);
                }
                mBottomBannerText.setTextColor(Color.parseColor("#333333"));
                mBottomBannerArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_day));
                mAutoBuyMoreContainer.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_pay_preview_buy_more_chapters_shape));
                mAutoBuyMoreText.setTextColor(Color.parseColor("#66000000"));
                mAutoBuyMoreIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_pay_preview_auto_buy_more_icon));
                break;
            // Night mode also switches the video tip to its night drawable through
            // setBonusTipImage(true).
            case 1:
                mRootView.setBackgroundColor(color);
                mLiteTitle.setTextColor(Color.parseColor("#5A5A5A"));
                mTitle.setTextColor(Color.parseColor("#666666"));
                mContentText.setTextColor(Color.parseColor("#666666"));
                mUnderLine.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
                mLoginTip.setTextColor(Color.parseColor("#666666"));
                mLoginSubTip.setTextColor(Color.parseColor("#494949"));
                mSinglePriceTip.setTextColor(Color.parseColor("#666666"));
                mCouponDetailTip.setTextColor(Color.parseColor("#666666"));
                mCouponDetailArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
                mSubmitButton.setTextColor(Color.parseColor("#80ffffff"));
                mSubmitButton.setBackgroundResource(R.drawable.pay_button_bg_night);
                mAutoBuyCheckTip.setTextColor(Color.parseColor("#666666"));
                mPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
                mBuyMoreText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
                mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
                mBuyOprateTipText.setTextColor(Color.parseColor("#391F07"));
                mBuyOprateTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_night);
                setBonusTipImage(true);
                mBottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_nightbg);
                if(mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.iconNight)) {
                    mBottomBannerIcon.setImageURI(mBottomBannerInfo.iconNight);
                }
                mBottomBannerText.setTextColor(Color.parseColor("#666666"));
                mBottomBannerArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_night));
                mAutoBuyMoreContainer.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_pay_preview_buy_more_chapters_shape_night));
                mAutoBuyMoreText.setTextColor(Color.parseColor("#666666"));
                mAutoBuyMoreIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_pay_preview_auto_buy_more_icon_night));
                break;
        }
    }

    /**
     * 获取购买页中章节字号
     */
    public final int getSavedTextSize() {
        // Mode 0 is MODE_PRIVATE; a missing "now_text_size_sp" key gives -1, which initViews
        // treats as not saved.
        SharedPreferences preferences = AppEnv.getAppContext().getSharedPreferences(
                SPFILE_NAME, 0);
        // A null preferences object also returns -1, the same as a missing key.
        if (preferences == null) {
            return -1;
        } else {
            return preferences.getInt("now_text_size_sp", -1);
        }
    }

    /**
     * Returns the flag boxed as an Object, the same form onAutoBuyChanged accepts.
     */
    public Object getAutoBuyState() {
        return mAutoBuyEnabled;
    }
}
