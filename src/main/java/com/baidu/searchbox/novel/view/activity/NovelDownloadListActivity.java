/*
 * Runs the screen where the user picks chapters of one book for offline download and, when
 * chapters must be paid for, sees the price, bean balance and a purchase button. onCreate reads
 * the book id and the stats page from the launching intent, binds the VIP bottom area and then the
 * list views, and requests the price of the adapter's chapters. The submit button's text is the
 * page's state: price updates set it, and onSubmitClick and applyTheme compare it with string
 * resources to choose an action or a background. Selection state lives in mCurrentStatus and the
 * adapter, and the pinned volume header follows the first visible row. The listener, callback and
 * runnable objects created here are each given this activity and reach its fields through the
 * static accessors at the end; static fields of DownloadDataManager are read in onResume and reset
 * in onDestroy.
 */
package com.baidu.searchbox.novel.view.activity;

import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.loading.NovelBdShimmerViewWrapper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import app.parcel.ParcelSettings;
import app.parcel.ActionMessage;
import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import app.reader.manager.ReaderManager;
import base.base.novel.feature.common.model.FastScroller;
import app.toast.ToastBuilder;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.TextMeasureUtils;
import app.novel.download.list.DownloadListAdapter;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.lib.core.feature.page.download.model.DownloadVolume;
import novel.download.data.CheckStatus;
import novel.download.data.DownloadDataManager;
import base.base.novel.feature.download.impl.AccountEventHandler;
import novel.lib.core.feature.page.listener.BackClickListener;
import base.base.novel.feature.download.impl.BeanProductCallback;
import base.base.novel.feature.download.impl.BuyChaptersCallback;
import novel.lib.core.feature.page.listener.ConsumeTouchListener;
import novel.lib.core.feature.page.listener.DownloadListActivityRef;
import novel.lib.core.feature.page.listener.DownloadListScrollListener;
import base.base.novel.feature.download.impl.NovelEventHandler;
import novel.lib.core.feature.page.listener.OpenChapterClickListener;
import base.base.novel.feature.download.impl.PostRefreshRunnable;
import base.base.novel.feature.download.impl.PostUpdateRunnable;
import base.base.novel.feature.download.impl.RetryClickListener;
import novel.lib.core.feature.page.listener.StartDownloadClickListener;
import base.base.novel.feature.download.impl.SyncPriceCallback;
import novel.lib.core.feature.page.listener.ToggleCheckClickListener;
import base.base.novel.feature.download.impl.UpdateBannerTextRunnable;
import base.base.novel.feature.download.impl.VipBannerButtonRunnable;
import base.base.novel.feature.download.impl.VipBannerTextRunnable;
import app.shelf.model.CachedResponse;
import novel.shelf.guide.NovelHelper;
import base.base.novel.feature.support.impl.LoginListener;
import base.base.novel.feature.support.impl.LoginStateRegistry;
import base.base.novel.feature.ui.AccountEvent;
import ad.source.NovelEvent;
import novel.sdk.app.report.AdConfig;
import app.novel.reader.NovelUtility;
import app.novel.task.BeanProductTask;
import app.novel.task.BuyDetailTask;
import novel.util.NovelUtils;
import ad.data.bean.DownloadBuyInfo;
import ad.data.bean.ChapterInfo;
import app.theme.NightMode;
import app.novel.detail.NovelLog;
import app.novel.guide.style.LightGuideStyle;
import app.novel.pay.preview.BuyType;
import app.novel.pay.preview.ChapterPurchaseListener;
import app.novel.pay.preview.PayPreviewView;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.offline.NovelBackgroundLoader;

/**
 * 缓存列表界面的 Activity
 */
public class NovelDownloadListActivity
        extends LightGuideStyle
        implements View.OnClickListener, ChapterPurchaseListener, LoginListener {

    // Key 常量
    public static String BOOK_ID_KEY = "key_book_id";
    /**
     * Intent extra for the page the screen was opened from; launch stores it, onCreate copies it
     * into mUbcPage, and every reportBookStat call here sends that value.
     */
    public static String UBC_PAGE_KEY = "key_ubc_page";
    // 日志 TAG
    public static String TAG = "NovelDownloadListActivity";
    // 是否已经登录
    public static boolean sLogined = false;
    // 缓存列表
    public RecyclerView mRecyclerView;
    // 列表适配器
    public DownloadListAdapter mAdapter;
    // 整体遮罩
    public View mCoverView;
    // 网络错误界面
    public NovelNetworkErrorView mNetworkErrorView;
    // 吸顶 Header 的分割线
    public View mIntervalDividingLine;
    // 吸顶的 Header
    public ViewGroup mHeaderView;
    // 分集信息
    public DownloadVolume mChapterInfo;
    // 书籍 ID
    public String mBookId;
    // 当前页面 ID，用于统计
    public String mUbcPage;
    // 吸顶 Header 的左侧按钮
    public ImageView mLeftIcon;
    // 吸顶 Header 的标题
    public TextView mTitleContent;
    // 吸顶 Header 的右侧按钮
    public ImageView mRightIcon;
    // 吸顶 Header 当前的偏移
    public float mHeaderOffset;
    // 列表项目管理器
    public LinearLayoutManager mLayoutManager;

    // 多缓存模式
    public String mMultiDownloadMode = "multi_download_0";

    // 全选按钮
    public View mSelectAllLayout;
    // 全选按钮的 TextView
    public TextView mSelectAllText;
    // 全选按钮的 ImageView
    public ImageView mSelectAllImage;
    // 底部的分割线
    public View mBottomDivider;

    // 统一弹窗
    public PayPreviewView mPurchaseDialog;

    // VIP 区域相关变量
    public LinearLayout mVipArea;
    /**
     * Banner row of the VIP area; initVipViews loads its background image by name, and clicks on
     * it or its button only send a stats report.
     */
    public RelativeLayout mVipBannerLayout;
    public TextView mVipBannerText;
    public TextView mVipBannerButton;
    /**
     * Overlay on the banner that applyTheme shows at night and hides by day.
     */
    public View mNightMask;
    /**
     * Shows the selected-chapter count that updateSelectedCount formats.
     */
    public TextView mSelectedChapterText;
    /**
     * Shared price line: it shows loading text, the formatted price or the default price, and
     * updateDownloadProgress overwrites it with download progress.
     */
    public TextView mPriceText;
    /**
     * The coupon text and the arrow after it both open the discount panel in onClick. They are
     * hidden when the price response has no discount info, when the book counts as paid, or while
     * progress is shown.
     */
    public TextView mCouponText;
    public ImageView mCouponArrow;
    /**
     * Balance row; shown by showLoadingState and updatePriceInfo, hidden by
     * updateDownloadProgress.
     */
    public LinearLayout mBalanceContainer;
    public TextView mBalanceText;
    public TextView mNeedPayText;
    /**
     * Submit button whose current text decides what onSubmitClick does, so any text set here must
     * match one of the compared string resources or taps do nothing.
     */
    public TextView mSubmitButton;
    public TextView mTipDownloadText;
    public TextView mTipDeclarationText;

    // 购买相关状态
    public boolean bPendingBuy;
    /**
     * Purchase data passed to the purchase panels; created in onCreate, needPayBeans is filled by
     * updatePriceInfo and discount by the coupon click.
     */
    public ChapterInfo.BuyInfo mBuyInfo;
    /**
     * Last price response kept so a later coupon click can read its discount info.
     */
    public DownloadBuyInfo mDownloadBuyInfo;
    /**
     * The id string last sent by syncChapterPrice; an equal string skips the request, so repeated
     * identical selections cost one request.
     */
    public String mLastLoginCids;

    // 当前页面状态
    public CheckStatus mCurrentStatus = CheckStatus.STATUS_NO_CHECK;
    /**
     * Makes setVipAreaVisible report its show event at most once per activity instance.
     */
    public boolean mVipAreaShown = false;
    /**
     * Set by formatPrice when the book counts as paid, so updatePriceInfo hides the shortfall line
     * once and clears the flag.
     */
    public boolean bNeedPrice = false;
    /**
     * Adapter position of the first visible row as last seen by updateStickyHeader; position 0
     * keeps the pinned header hidden.
     */
    public int mHeaderPosition;

    /**
     * Loading shimmer; initViews sets its type to 1 and getShimmerView exposes it.
     */
    public NovelBdShimmerViewWrapper mShimmerView;

    /**
     * Fast scroller on the list; applyTheme swaps its thumb drawable on night mode changes.
     */
    public FastScroller mScroller;
    /**
     * Close text in the top bar, wired to BackClickListener.
     */
    public TextView mTextViewClose;
    // 弹窗所在的根布局
    public View mRootView;
    /**
     * Top bar title; only its colour is set here.
     */
    public TextView mTextViewTitle;
    /**
     * Tip bar above the list; setTopTip shows it with text or hides it.
     */
    public View mTopTipView;
    public TextView mTopTipTextView;

    /**
     * Binds the VIP bottom area, starts it hidden, and routes clicks on the banner, coupon, arrow,
     * submit button and tip row to onClick. It must run after setContentView and before the first
     * applyTheme, which uses these fields without null checks.
     */
    public final void initVipViews() {
        mVipArea = (LinearLayout) findViewById(R.id.novel_bottom_vip_area);
        // Stays hidden until setVipAreaVisible(true, ...) is called.
        mVipArea.setVisibility(View.GONE);

        mVipBannerLayout = (RelativeLayout) findViewById(R.id.novel_bottom_vip_banner_layout);
        ImageView bannerIcon = (ImageView) findViewById(R.id.novel_bottom_vip_banner_icon);
        mVipBannerText = (TextView) findViewById(R.id.novel_bottom_vip_banner_text);
        mVipBannerButton = (TextView) findViewById(R.id.novel_bottom_vip_banner_button);
        // Button and whole banner share one onClick branch, which only reports a click.
        mVipBannerButton.setOnClickListener(this);
        mVipBannerLayout.setOnClickListener(this);

        mNightMask = findViewById(R.id.novel_bottom_vip_banner_night_mask);
        mSelectedChapterText = (TextView) findViewById(R.id.novel_vip_selected_chapter);
        mPriceText = (TextView) findViewById(R.id.novel_vip_price);
        mCouponText = (TextView) findViewById(R.id.novel_vip_price_coupon);
        mCouponText.setOnClickListener(this);

        mCouponArrow = (ImageView) findViewById(R.id.novel_vip_coupon_detail_arrow);
        mCouponArrow.setOnClickListener(this);

        mBalanceContainer = (LinearLayout) findViewById(R.id.novel_vip_balance_container);

        mBalanceText = (TextView) findViewById(R.id.novel_vip_balance);
        mNeedPayText = (TextView) findViewById(R.id.novel_vip_need_pay);
        mSubmitButton = (TextView) findViewById(R.id.novel_vip_submit);
        mSubmitButton.setOnClickListener(this);

        LinearLayout tipLayout = (LinearLayout) findViewById(R.id.novel_vip_tip);
        // Tapping the tip row opens the page address held by the adapter's page info, handled in
        // onClick.
        tipLayout.setOnClickListener(this);
        mTipDownloadText = (TextView) findViewById(R.id.novel_vip_tip_download);
        mTipDeclarationText = (TextView) findViewById(R.id.novel_vip_tip_declaration);
        // Loads the named background image into the banner layout.
        new NovelBackgroundLoader().loadShelfImage(this, getResources(), mVipBannerLayout, "novel_download_chapters_vip_bg");
    }

    /**
     * Binds the list, pinned header, top bar, cover and error views and wires their listeners.
     * mBookId must already be read from the intent, because the adapter loads its page by that key
     * here.
     */
    public final void initViews() {
        mShimmerView = (NovelBdShimmerViewWrapper) findViewById(R.id.novel_download_shimmer_view);
        mShimmerView.setType(1);
        // Queues a refresh with scroll set to true through NovelHelper.postToMainThread, given
        // this activity.
        postRefresh(true);
        mNetworkErrorView = (NovelNetworkErrorView) findViewById(R.id.novel_download_network_error_view);
        mCoverView = findViewById(R.id.novel_download_list_cover_view);
        mTopTipTextView = (TextView) findViewById(R.id.novel_top_tip_tv);
        mTopTipView = findViewById(R.id.novel_top_tip);

        mHeaderView = (ViewGroup) findViewById(R.id.novel_download_header_item);
        mLeftIcon = (ImageView) findViewById(R.id.left_icon);
        mTitleContent = (TextView) findViewById(R.id.title_content);
        mRightIcon = (ImageView) findViewById(R.id.right_icon);
        mIntervalDividingLine = findViewById(R.id.novel_download_interval_cell__dividing_line);
        mTextViewClose = (TextView) findViewById(R.id.novel_top_title_close);
        mSelectAllImage = (ImageView) findViewById(R.id.novel_top_title_all_select_im);
        mSelectAllLayout = findViewById(R.id.novel_top_title_all_select_ll);
        mTextViewTitle = (TextView) findViewById(R.id.novel_top_title_title);

        mSelectAllText = (TextView) findViewById(R.id.novel_top_title_all_select_tv);
        mBottomDivider = findViewById(R.id.novel_top_title_bottom_divide);
        mRootView = findViewById(R.id.novel_download_list_root);

        FrameLayout layout = (FrameLayout) findViewById(R.id.novel_top_download_list_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.novel_top_download_list_area);
        // Thumb drawable follows the current night mode; the track drawable is fixed and the two
        // sizes are 14dp and 38dp.
        mScroller = new FastScroller(mRecyclerView,
                NovelUiUtils.getDrawable(NightMode.isNightMode() ?
                        R.drawable.novel_download_scrollbar_thumb_drawable_night :
                        R.drawable.novel_download_scrollbar_thumb_drawable),
                NovelUiUtils.getDrawable(R.drawable.novel_download_scrollbar_line_drawable),
                TextMeasureUtils.dpToPx(this, 14.0F), TextMeasureUtils.dpToPx(this, 38.0F));
        // The 6dp margin is set after construction, so the list is invalidated to redraw the
        // scroller with it.
        mScroller.margin = TextMeasureUtils.dpToPx(this, 6.0F);
        mScroller.recyclerView.invalidate();
        // 1 表示垂直方向
        mLayoutManager = new LinearLayoutManager(this, 1, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DownloadListAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Loads the page for mBookId, which is null when the intent carried no extras.
        mAdapter.loadPageByKey(mBookId);
        mAdapter.listContext = new DownloadListActivityRef(this);
        // List scroll events go to DownloadListScrollListener, which is given this activity.
        mRecyclerView.addOnScrollListener(new DownloadListScrollListener(this));

        mTextViewClose.setOnClickListener(new BackClickListener(this));
        // The select-all area may be absent from the layout, so its StartDownloadClickListener is
        // attached only when it exists.
        if (mSelectAllLayout != null) {
            mSelectAllLayout.setOnClickListener(new StartDownloadClickListener(this));
        }
        // The pinned header's left icon and the header itself get separate listeners built around
        // this activity.
        mLeftIcon.setOnClickListener(new OpenChapterClickListener(this));
        mHeaderView.setOnClickListener(new ToggleCheckClickListener(this));
        // 网络错误点击
        mNetworkErrorView.setTextButtonClickListener(new RetryClickListener(this));
    }

    /**
     * Recolours every themed view for the current night mode. onNightModeChanged calls it, and
     * onResume calls that on every resume, so all fields bound by initVipViews and initViews must
     * be non-null by then.
     */
    public final void applyTheme() {
        boolean isNight = NightMode.isNightMode();

        mCoverView.setBackgroundColor(NovelUiUtils.getColor(R.color.NC208));
        // The touch listener on the cover is reattached on every theme pass.
        mCoverView.setOnTouchListener(new ConsumeTouchListener(this));

        mTopTipView.setBackgroundColor(NovelUiUtils.getColor(isNight ? R.color.ff333333 : R.color.novel_color_f5f5f5));
        mTopTipTextView.setTextColor(NovelUiUtils.getColor(R.color.GC4));

        mIntervalDividingLine.setBackgroundColor(NovelUiUtils.getColor(R.color.GC34));
        mHeaderView.setBackgroundColor(NovelUiUtils.getColor(R.color.GC18));
        mTitleContent.setTextColor(NovelUiUtils.getColor(R.color.GC1));

        mRootView.setBackgroundColor(NovelUiUtils.getColor(R.color.GC18));
        mTextViewTitle.setTextColor(NovelUiUtils.getColor(R.color.GC1));

        mTextViewClose.setTextColor(NovelUiUtils.getColor(R.color.GC3));
        mSelectAllText.setTextColor(NovelUiUtils.getColor(R.color.GC3));
        mBottomDivider.setBackgroundColor(NovelUiUtils.getColor(R.color.GC34));

        FastScroller scroller = mScroller;
        // The new thumb is stored in every state, but the list is invalidated only when the
        // scroller's state equals 1.
        scroller.thumbDrawable = NovelUiUtils.getDrawable(isNight ?
                R.drawable.novel_download_scrollbar_thumb_drawable_night :
                R.drawable.novel_download_scrollbar_thumb_drawable);
        if (scroller.state == 1) {
            scroller.recyclerView.invalidate();
        }

        mVipArea.setBackgroundColor(NovelUiUtils.getColor(R.color.NC27));
        mNightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);

        mSelectedChapterText.setTextColor(NovelUiUtils.getColor(R.color.GC1));
        mPriceText.setTextColor(NovelUiUtils.getColor(R.color.GC1));
        mCouponText.setTextColor(NovelUiUtils.getColor(R.color.GC4));
        mCouponArrow.setBackgroundResource(isNight ?
                R.drawable.novel_pay_preview_bouns_detail_rightarrow_night :
                R.drawable.novel_pay_preview_bouns_detail_rightarrow_day);
        mBalanceText.setTextColor(NovelUiUtils.getColor(R.color.GC4));
        mNeedPayText.setTextColor(NovelUiUtils.getColor(R.color.NC1));

        // Same background rule as updateBottomInfo: the 'no chapters' text gets the grey GC60
        // default shape by day or the night default drawable, and any other text gets the normal
        // button drawable, so a theme change keeps the button consistent.
        if (TextUtils.equals(mSubmitButton.getText().toString(), this.getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
            GradientDrawable drawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_download_list_button_default_bg_day);
            drawable.setColor(NovelUiUtils.getColor(R.color.GC60));
            mSubmitButton.setBackground(isNight ? NovelUiUtils.getDrawable(R.drawable.novel_download_list_button_default_bg_night) : drawable);
        } else {
            mSubmitButton.setBackgroundResource(isNight ?
                    R.drawable.novel_download_list_button_bg_night :
                    R.drawable.novel_download_list_button_bg_day);
        }

        mSubmitButton.setTextColor(NovelUiUtils.getColor(R.color.GC67));
        mTipDownloadText.setTextColor(NovelUiUtils.getColor(R.color.GC4));
        mTipDeclarationText.setTextColor(NovelUiUtils.getColor(R.color.NC7));
        mVipBannerText.setTextColor(NovelUiUtils.getColor(R.color.NC172));
        mVipBannerButton.setTextColor(NovelUiUtils.getColor(R.color.NC172));
    }

    /**
     * Joins the name fields of the given chapters with '|' and requests their purchase detail,
     * showing loading texts first. For example, chapters named 12 and 13 give "12|13", and a null
     * or empty list gives "0". The request is skipped when DownloadDataManager reports this book
     * as current, when the string is empty, or when it equals the last string sent.
     */
    public final void syncChapterPrice(final ArrayList<DownloadChapter> chapterList) {
        String cids;
        // Parsed with parseLongOrDefault, so a missing or non-numeric id still yields a number.
        final long bookId = NovelUtility.parseLongOrDefault(mBookId);
        if (chapterList == null || chapterList.size() == 0) {
            cids = "0";
        } else {
            cids = "";
            // Each chapter adds its name plus '|', so a non-empty list always leaves one trailing
            // '|'.
            for (DownloadChapter chapter : chapterList) {
                StringBuilder sb = new StringBuilder();
                sb.append(cids).append(chapter.name).append("|");
                cids = sb.toString();
            }
            // Drops that trailing '|': "12|13|" becomes "12|13".
            if (!TextUtils.isEmpty(cids)) {
                cids = cids.substring(0, cids.length() - 1);
            }
        }

        // For a current book, onResume shows download progress in the price line instead, so no
        // price is fetched.
        if (DownloadDataManager.isCurrentBook(mBookId) || TextUtils.isEmpty(cids) || TextUtils.equals(mLastLoginCids, cids)) {
            return;
        }
        showLoadingState(chapterList);
        // Recorded before the task runs, so a second call with the same ids is skipped even while
        // the first request is still pending.
        mLastLoginCids = cids;
        // Unlike buyChapters, which passes the number of ids, this request passes 0 as the last
        // argument.
        BuyDetailTask task = new BuyDetailTask(bookId, cids, "reader", 1, 0);
        // The callback gets the same chapter list that was priced.
        task.listener = new SyncPriceCallback(this, chapterList);
        task.execute();
    }

    /**
     * Fills the bottom area from a price response: price line, coupon entry, shortfall line and
     * balance. It returns early while finishing, and a null response only makes the balance row
     * visible.
     */
    public final void updatePriceInfo(DownloadBuyInfo downloadBuyInfo) {
        if (isFinishing()) return;

        if (mBalanceContainer != null) {
            mBalanceContainer.setVisibility(View.VISIBLE);
        }

        if (downloadBuyInfo == null) return;
        mDownloadBuyInfo = downloadBuyInfo;
        // The beans the ticked chapters need: what onComplete asks the top-up panel's bean products for.
        mBuyInfo.needPayBeans = downloadBuyInfo.chapterDetail != null ? downloadBuyInfo.chapterDetail.needPayChargeBeans : 0;

        // The detailed branch needs both the price view and chapterDetail; otherwise default texts
        // are shown.
        if (mPriceText != null && downloadBuyInfo.chapterDetail != null) {
            // The coupon entry appears only when the response carries discount info.
            mCouponText.setVisibility(mDownloadBuyInfo.chapterDetail.discountInfo == null ? View.GONE : View.VISIBLE);
            mCouponArrow.setVisibility(mDownloadBuyInfo.chapterDetail.discountInfo == null ? View.GONE : View.VISIBLE);

            // formatPrice may also hide the coupon entry and set bNeedPrice, which the shortfall
            // branch below reads.
            String priceStr = formatPrice(downloadBuyInfo.chapterDetail.needPayChargeBeans);
            mPriceText.setText(priceStr);

            // The shortfall line shows only when beanBalance is below needPayChargeBeans, and its
            // amount is needPayChargeBeans minus chargeBeans; for example, 50 needed and 30 charge
            // beans shows 20.
            if (mNeedPayText != null && downloadBuyInfo.beanBalance < downloadBuyInfo.chapterDetail.needPayChargeBeans) {
                String diffStr = String.format(getString(R.string.novel_download_list_vip_pay_diff),
                        downloadBuyInfo.chapterDetail.needPayChargeBeans - downloadBuyInfo.chargeBeans);
                mNeedPayText.setVisibility(View.VISIBLE);
                mNeedPayText.setText(diffStr);
                // A buy left pending by showPurchaseDialog that still lacks beans shows the charge
                // toast once; clearing the flag stops onResume from sending a buy request.
                if (bPendingBuy) {
                    ToastBuilder.makeText(NovelHelper.getCurrentActivity(), R.string.novel_download_list_toast_charge).show(false);
                    bPendingBuy = false;
                }
                // For a book formatPrice treated as paid, the shortfall line just shown is hidden
                // again and the flag is reset.
                if (bNeedPrice) {
                    mNeedPayText.setVisibility(View.GONE);
                    bNeedPrice = false;
                }
            } else if (mNeedPayText != null) {
                mNeedPayText.setVisibility(View.GONE);
            }
        } else {
            // No chapter detail: default price text with the shortfall and coupon views hidden;
            // mNeedPayText is used here without a null check.
            if (mPriceText != null) {
                mPriceText.setText(getResources().getString(R.string.novel_download_list_vip_price_default));
            }
            mNeedPayText.setVisibility(View.GONE);
            mCouponText.setVisibility(View.GONE);
            mCouponArrow.setVisibility(View.GONE);
        }

        if (mBalanceText != null) {
            // The balance line shows chargeBeans from the response.
            String balanceStr = String.format(getString(R.string.novel_download_list_vip_balance), downloadBuyInfo.chargeBeans);
            mBalanceText.setText(balanceStr);
        }
    }

    /**
     * Sets the submit button text from DownloadDataManager.getDownloadButtonText and picks its
     * background. reportButtonShow runs before setText because it compares the new text with the
     * old one. An empty text leaves the button unchanged.
     */
    public void updateBottomInfo(ArrayList<DownloadChapter> chapterList, DownloadBuyInfo downloadBuyInfo) {
        if (mSubmitButton == null) return;

        String submitText = DownloadDataManager.getDownloadButtonText(getApplicationContext(), chapterList, getBookId(), downloadBuyInfo);
        reportButtonShow(submitText);

        if (!TextUtils.isEmpty(submitText)) {
            mSubmitButton.setText(submitText);
            // The 'no chapters' text gets the grey GC60 default shape by day or the night default
            // drawable; every other text gets the normal button drawable.
            if (TextUtils.equals(submitText, this.getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
                GradientDrawable drawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_download_list_button_default_bg_day);
                drawable.setColor(NovelUiUtils.getColor(R.color.GC60));
                mSubmitButton.setBackground(NightMode.isNightMode() ? NovelUiUtils.getDrawable(R.drawable.novel_download_list_button_default_bg_night) : drawable);
            } else {
                mSubmitButton.setBackgroundResource(NightMode.isNightMode() ?
                        R.drawable.novel_download_list_button_bg_night :
                        R.drawable.novel_download_list_button_bg_day);
            }
        }
    }

    /**
     * Builds the price line for priceBeans and first clears bNeedPrice. If any adapter item has
     * size 3 or 10, the first match returns the VIP or the other coupon price string, chosen by
     * isAutoBuyEnabled. Otherwise a paid book hides the coupon entry, sets bNeedPrice and formats
     * 0, and any other book formats priceBeans with the plain price string. For example, 50 beans
     * for a paid book with no such item gives the plain string with 0.
     */
    public final String formatPrice(int priceBeans) {
        bNeedPrice = false;

        boolean bVipBought = DownloadDataManager.isAutoBuyEnabled(mBookId);

        ArrayList<DownloadChapter> chapterList = mAdapter != null && mAdapter.getAllItems() != null ? mAdapter.getAllItems() : null;
        if (chapterList != null) {
            for (DownloadChapter chapter : chapterList) {
                if (chapter.size == 3 || chapter.size == 10) {
                    if (bVipBought) {
                        return String.format(getString(R.string.novel_download_list_vip_coupon_vip_price), priceBeans);
                    } else {
                        return String.format(getString(R.string.novel_download_list_vip_coupon_baidu_price), priceBeans);
                    }
                }
            }
        }

        if (DownloadDataManager.isBookPaid(mBookId)) {
            mCouponText.setVisibility(View.GONE);
            mCouponArrow.setVisibility(View.GONE);
            bNeedPrice = true;

            // The argument is replaced by 0 whatever price the response carried.
            priceBeans = 0;
            return String.format(getString(R.string.novel_download_list_vip_price), priceBeans);
        }
        return String.format(getString(R.string.novel_download_list_vip_price), priceBeans);
    }

    /**
     * Shows or hides the VIP area; the first time it becomes visible, a show event is reported
     * with open_viphalf_1 when hasChapters is true and open_viphalf_0 otherwise.
     */
    public void setVipAreaVisible(boolean visible, boolean hasChapters) {
        if (mVipArea != null) {
            mVipArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (visible && !mVipAreaShown) {
            String status = hasChapters ? "open_viphalf_1" : "open_viphalf_0";
            NovelHelper.reportBookStat("novel", "show", mUbcPage, mMultiDownloadMode, status, mBookId, null, null);
            mVipAreaShown = true;
        }
    }

    /**
     * Reacts to login only while connected: it sets the static sLogined, which every instance
     * shares, and reselects items by id when the adapter has cached items. A login while offline
     * leaves the flag unchanged.
     */
    @Override
    public void onLoggedIn() {
        if (NovelUtils.isConnected()) {
            sLogined = true;
            if (mAdapter != null && mAdapter.hasCachedItems()) {
                mAdapter.selectByIds();
            }
        }
    }

    /**
     * The price, cancel, charge and chapter-count callbacks from the purchase panel are ignored;
     * only onComplete does anything.
     */
    @Override
    public void onPriceChanged(int price) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onChargeSelected(int status) {
    }

    @Override
    public void onChaptersSelected(int count) {
    }

    /**
     * Starts a bean product request for the beans the last price response said were needed. It
     * returns at once when that amount is 0 or less, so no top-up happens before a price with a
     * shortfall has arrived.
     */
    @Override
    public void onComplete() {
        int neededBeans = mBuyInfo.needPayBeans;
        if (neededBeans <= 0) return;

        // The charge panel show event is reported before the task starts, and BeanProductCallback
        // receives the same bean count.
        PayStatsHelper.reportChargeHalf("show", "", "loading");
        BeanProductTask task = new BeanProductTask(neededBeans);
        task.listener = new BeanProductCallback(this, neededBeans);
        task.execute();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Setup order matters: the reader check comes first, the animation is set before the layout,
     * the extras are read before initViews because the adapter loads by mBookId, and mBuyInfo is
     * created before any price can arrive. Event and login listeners are registered next, then the
     * first price request is sent for the adapter's items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing here leaves nothing registered; onDestroy repeats the same check before it
        // unregisters.
        if (!isReaderReady()) {
            finish();
            return;
        }

        applyActivityAnimation();
        setContentView(R.layout.novel_download_list_activity);
        AdConfig.applyStatusBar(this, NightMode.isNightMode());

        Intent intent = getIntent();
        // A missing intent or missing extras leave mBookId and mUbcPage null.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mBookId = bundle.getString(BOOK_ID_KEY);
                mUbcPage = bundle.getString(UBC_PAGE_KEY);
            }
        }

        // Must exist before updatePriceInfo, onComplete or a coupon click touch it.
        mBuyInfo = new ChapterInfo.BuyInfo();
        bPendingBuy = false;

        initVipViews();
        initViews();

        NovelHelper.registerListener(this, NovelEvent.class, new NovelEventHandler(this));
        NovelHelper.registerListener(this, AccountEvent.class, new AccountEventHandler(this));

        // Registered with this activity as both owner and listener; onDestroy unregisters the same
        // pair.
        LoginStateRegistry.INSTANCE.register(this, this);

        // The first price request and count use whatever the adapter holds right after
        // loadPageByKey.
        ArrayList<DownloadChapter> chapters = mAdapter.getAllItems();
        syncChapterPrice(chapters);
        updateSelectedCount(chapters != null ? chapters.size() : 0);

        // Static flag shared with DownloadDataManager; onDestroy sets it back to false.
        DownloadDataManager.cacheEnabled = true;
        NovelHelper.reportBookStat("novel", "show", mUbcPage, mMultiDownloadMode, "page", mBookId, null, null);
        NovelLog.logDebug("zrp oncreate = " + System.currentTimeMillis());
    }

    /**
     * Reapplies the theme, since night mode may have changed while away. It then finishes a buy
     * left pending by the purchase panel and, when this book is DownloadDataManager's current
     * book, shows the cover, download progress and the continue button.
     */
    @Override
    public void onResume() {
        super.onResume();
        onNightModeChanged(NightMode.isNightMode());

        // bPendingBuy is set by showPurchaseDialog, so coming back after the panel sends one buy
        // request and clears the flag.
        if (bPendingBuy && mAdapter != null) {
            buyChapters();
            bPendingBuy = false;
        }

        if (DownloadDataManager.isCurrentBook(mBookId)) {
            setCoverVisibility(View.VISIBLE);
            updateSelectedCount(0);
            int progress = -1;

            if (mAdapter != null && !isFinishing()) {
                if (DownloadDataManager.chapterList != null && DownloadDataManager.chapterList.size() != 0) {
                    if (DownloadDataManager.chapterMap != null && DownloadDataManager.chapterMap.size() > 0) {
                        // Progress is the share of chapterList no longer in chapterMap; for
                        // example, 40 chapters with 10 still in the map gives 75. An empty map
                        // gives 100, and a null or empty list leaves -1, which
                        // updateDownloadProgress ignores.
                        float fProgress = ((float) (DownloadDataManager.chapterList.size() - DownloadDataManager.chapterMap.size())
                                / DownloadDataManager.chapterList.size()) * 100;

                        NovelLog.logDebugWithTag(DownloadDataManager.logTag, "calculate download process :" + fProgress);
                        progress = (int) fProgress;
                    } else {
                        progress = 100;
                    }
                }
                updateDownloadProgress(progress);
            }
            // Runs whether or not a progress value was shown, so the button reads 'continue
            // download' for a current book.
            showContinueButton();
        } else {
            setCoverVisibility(View.GONE);
        }
    }

    /**
     * Shows loading placeholders while a price request runs. The price text is the free-loading
     * string when no item has size 3 or 10; otherwise it is the VIP or the other loading string,
     * chosen by isAutoBuyEnabled. The balance row shows its default text, and the button shows
     * loading text with the normal background.
     */
    public final void showLoadingState(ArrayList<DownloadChapter> chapterList) {
        boolean bVipBought = DownloadDataManager.isAutoBuyEnabled(mBookId);
        boolean bNoChapters = true;

        if (chapterList != null) {
            for (DownloadChapter chapter : chapterList) {
                if (chapter.size == 3 || chapter.size == 10) {
                    bNoChapters = false;
                    break;
                }
            }
        }

        if (mPriceText != null) {
            mPriceText.setText(bNoChapters ?
                    getResources().getString(R.string.novel_download_list_vip_coupon_free_loading) :
                    getResources().getString(bVipBought ?
                            R.string.novel_download_list_vip_coupon_vip_loading :
                            R.string.novel_download_list_vip_coupon_baidu_loading));
        }

        if (mBalanceContainer != null) {
            mBalanceContainer.setVisibility(View.VISIBLE);
        }
        if (mBalanceText != null) {
            mBalanceText.setText(getResources().getString(R.string.novel_download_list_vip_balance_default));
        }

        if (mSubmitButton != null) {
            mSubmitButton.setText(getResources().getString(R.string.novel_download_list_vip_btn_loading));
            mSubmitButton.setBackgroundResource(NightMode.isNightMode() ?
                    R.drawable.novel_download_list_button_bg_night :
                    R.drawable.novel_download_list_button_bg_day);
        }
    }

    /**
     * Switches the button to 'continue download' and reports a show event each time, so each
     * resume while the book is current sends one more event.
     */
    public final void showContinueButton() {
        if (mSubmitButton != null) {
            String text = getResources().getString(R.string.novel_download_list_vip_btn_continue_download);
            if (!TextUtils.isEmpty(text)) {
                mSubmitButton.setText(text);
                mSubmitButton.setBackgroundResource(NightMode.isNightMode() ?
                        R.drawable.novel_download_list_button_bg_night :
                        R.drawable.novel_download_list_button_bg_day);
                NovelHelper.reportBookStat("novel", "show", mUbcPage, mMultiDownloadMode, "getback_download", mBookId, null, null);
            }
        }
    }

    /**
     * Shows download progress in the price line and hides the coupon and balance views. Only 1 to
     * 100 is shown; 0 and -1 leave the current texts. For example, 75 formats the process string
     * and appends "%". The views are used without null checks, so initVipViews must have run.
     */
    public void updateDownloadProgress(int progress) {
        if (progress > 0 && progress <= 100) {
            String progressText = String.format(getString(R.string.novel_download_list_process), progress) + "%";
            mPriceText.setText(progressText);
            mCouponText.setVisibility(View.GONE);
            mCouponArrow.setVisibility(View.GONE);
            mBalanceContainer.setVisibility(View.GONE);
        }
    }

    public String getBookId() {
        return mBookId;
    }

    public String getUbcPage() {
        return mUbcPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleans up only when onCreate got past the isReaderReady check; otherwise nothing was
        // registered.
        if (isReaderReady()) {
            // Removes this activity from the shared event bus.
            EventBusFactory.getInstance().unregister(this);

            // Empties the static chapter list only when DownloadDataManager has no current book,
            // so a list still kept for a current book survives this screen.
            if (!DownloadDataManager.hasCurrentBook()) {
                DownloadDataManager.chapterList.clear();
            }
            DownloadDataManager.cacheEnabled = false;
            // Drops the static callback so DownloadDataManager no longer reaches this activity.
            DownloadDataManager.downloadCallback = null;
            LoginStateRegistry.INSTANCE.unregister(this, this);
        }
    }

    /**
     * Passes the slide-in, two hold and slide-out animations to setEnterExitAnimations; onCreate
     * calls it before setContentView.
     */
    public final void applyActivityAnimation() {
        setEnterExitAnimations(R.anim.novel_styles_slide_in_from_bottom,
                R.anim.novel_styles_hold,
                R.anim.novel_styles_hold,
                R.anim.novel_styles_slide_out_to_bottom);
    }

    /**
     * Keeps the pinned volume header in step with the list. It pushes the header up while the next
     * row is a volume whose top is above mHeaderOffset, and resets it when the first visible
     * position changes. It hides the header at position 0 or under a collapsed volume, and
     * otherwise shows the volume that owns the top row.
     */
    public void updateStickyHeader() {
        if (isFinishing()) return;

        Object item = mAdapter.getItemAt(mHeaderPosition + 1);
        if (item instanceof DownloadVolume) {
            DownloadVolume volume = (DownloadVolume) item;
            if (volume == null) return;

            // Example: mHeaderOffset 120 and the next row's top at 80 set Y to -40, so the next
            // volume row pushes the header off screen.
            View nextView = mLayoutManager.findViewByPosition(mHeaderPosition + 1);
            if (nextView != null) {
                if (mHeaderOffset <= nextView.getTop()) {
                    mHeaderView.setY(0);
                } else if (mHeaderOffset > nextView.getTop()) {
                    mHeaderView.setY(-(mHeaderOffset - nextView.getTop()));
                }
            }
        } else {
            mHeaderView.setY(0);
        }

        // A new first visible position drops any push offset.
        if (mHeaderPosition != mLayoutManager.findFirstVisibleItemPosition()) {
            mHeaderPosition = mLayoutManager.findFirstVisibleItemPosition();
            mHeaderView.setY(0);
        }

        // Position 0 is the list's own first row, so no pinned header is shown there.
        mHeaderView.setVisibility(mHeaderPosition == 0 ? View.GONE : View.VISIBLE);
        if (mHeaderPosition == 0) return;

        item = mAdapter.getItemAt(mHeaderPosition);
        // When the top row is a volume, the header stays visible only if that volume's checked
        // flag is true.
        if (item != null && item instanceof DownloadVolume) {
            DownloadVolume volume = (DownloadVolume) item;
            mHeaderView.setVisibility(volume.checked ? View.VISIBLE : View.GONE);
            if (!volume.checked) return;
        }

        DownloadVolume volume;
        item = mAdapter.getItemAt(mHeaderPosition);

        if (item instanceof DownloadVolume) {
            volume = (DownloadVolume) item;
        } else if (item instanceof DownloadChapter) {
            DownloadChapter chapter = (DownloadChapter) item;
            volume = chapter.volume;

            if (volume == null) return;
        } else {
            return;
        }

        updateChapterHeader(volume);
    }

    /**
     * Ignores taps within 500ms of a previous one. Coupon and arrow open the discount panel, and
     * banner taps only report. Submit taps go to onSubmitClick, and the tip row opens the address
     * held in the adapter's page info.
     */
    @Override
    public void onClick(View v) {
        if (AdConfig.isFastClick(500L)) return;

        if (v.getId() == R.id.novel_vip_price_coupon || v.getId() == R.id.novel_vip_coupon_detail_arrow) {
            // An open reader with a bookmark is closed before the panel is shown.
            if (ReaderManager.getInstance(this).hasBookmark()) {
                ReaderManager.getInstance(this).closeReader();
            }
            // The panel is created once with clipping turned off and is reused by
            // showPurchaseDialog.
            if (mPurchaseDialog == null) {
                PayPreviewView dialog = new PayPreviewView(this, (ViewGroup) mRootView, this);
                dialog.popup.setClippingEnabled(false);
                mPurchaseDialog = dialog;
            }

            // Without a price response carrying chapter detail, only the click stat is sent.
            if (mDownloadBuyInfo != null && mDownloadBuyInfo.chapterDetail != null) {
                mBuyInfo.discount = mDownloadBuyInfo.chapterDetail.discountInfo;
                mPurchaseDialog.showPanel(BuyType.DISCOUNT, mBuyInfo);
                mPurchaseDialog.showDiscountEntry();
            }
            PayStatsHelper.reportBuyYh("click");
        } else if (v.getId() == R.id.novel_bottom_vip_banner_button || v.getId() == R.id.novel_bottom_vip_banner_layout) {
            CachedResponse status = DownloadDataManager.getBookStatus(mBookId);
            // A book status with count 1 selects open_viphalf_1, and anything else selects
            // open_viphalf_0.
            boolean needBuy = status != null && status.count == 1;
            NovelHelper.reportBookStat("novel", "click", mUbcPage, mMultiDownloadMode, needBuy ? "open_viphalf_1" : "open_viphalf_0", mBookId, null, null);
        }

        if (v.getId() == R.id.novel_vip_submit) {
            onSubmitClick();
        }

        if (v.getId() == R.id.novel_vip_tip) {
            // The page info name is parsed as a URI and opened only when non-empty, then the click
            // is reported.
            if (mAdapter != null) {
                CachedResponse info = mAdapter.pageInfo;
                String name = info != null ? info.name : "";
                if (!TextUtils.isEmpty(name)) {
                    CachedResponse descInfo = mAdapter.pageInfo;
                    String desc = descInfo != null ? descInfo.name : "";
                    NovelUtils.openUri(this, Uri.parse(desc), null);
                    NovelHelper.reportBookStat("novel", "click", mUbcPage, mMultiDownloadMode, "multidownload_explain", mBookId, null, null);
                }
            }
        }
    }

    /**
     * Maps the submit button's current text to an action: 'no chapters' shows a toast, both pay
     * texts call buyChapters, and both charge texts open the purchase panel. Continue reports and
     * closes the screen, and free download calls retryDownload. Any other text does nothing. Pay
     * and free taps are reported after their action runs; charge and continue report before
     * returning.
     */
    public final void onSubmitClick() {
        if (AdConfig.isFastClick(500L)) return;
        if (mSubmitButton == null) return;

        String submitText = mSubmitButton.getText().toString();
        if (TextUtils.isEmpty(submitText)) return;

        String buttonTag;

        if (submitText.equals(getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
            ToastBuilder.makeText(NovelHelper.getCurrentActivity(), R.string.novel_download_list_toast_select).show(false);
            return;
        } else if (submitText.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download)) ||
                submitText.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download_whole))) {
            buyChapters();
            buttonTag = "pay_download";
        } else if (submitText.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download)) ||
                submitText.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download_whole))) {
            showPurchaseDialog();
            NovelHelper.reportBookStat("novel", "click", mUbcPage, mMultiDownloadMode, "charge_pay_download", mBookId, null, null);
            return;
        } else if (submitText.equals(getResources().getString(R.string.novel_download_list_vip_btn_continue_download))) {
            buttonTag = "getback_download";
            NovelHelper.reportBookStat("novel", "click", mUbcPage, mMultiDownloadMode, buttonTag, mBookId, null, null);
            finish();
            return;
        } else if (submitText.equals(getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
            retryDownload();
            buttonTag = "free_download";
        } else {
            return;
        }

        NovelHelper.reportBookStat("novel", "click", mUbcPage, mMultiDownloadMode, buttonTag, mBookId, null, null);
    }

    /**
     * Offline shows a network toast. Otherwise the adapter reloads its download list, the cover is
     * shown and the button becomes 'continue download'.
     */
    public final void retryDownload() {
        if (!NovelUtils.isConnected()) {
            ToastBuilder.makeText(NovelHelper.getCurrentActivity(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }

        if (mAdapter != null) {
            mAdapter.loadDownloadList();
            setCoverVisibility(View.VISIBLE);
            showContinueButton();
        }
    }

    /**
     * Offline shows a network toast. Otherwise it closes an open reader with a bookmark, reuses or
     * creates the panel, resets halfBuyOpened and opens the half-buy panel with mBuyInfo.
     * bPendingBuy is then set, so the next resume or price update acts on it.
     */
    public final void showPurchaseDialog() {
        if (!NovelUtils.isConnected()) {
            ToastBuilder.makeText(NovelHelper.getCurrentActivity(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        if (ReaderManager.getInstance(this).hasBookmark()) {
            ReaderManager.getInstance(this).closeReader();
        }

        if (mPurchaseDialog == null) {
            PayPreviewView dialog = new PayPreviewView(this, (ViewGroup) mRootView, this);
            dialog.popup.setClippingEnabled(false);
            mPurchaseDialog = dialog;
        }

        mPurchaseDialog.halfBuyOpened = false;
        mPurchaseDialog.purchaseSource = "chapter_purchase";
        mPurchaseDialog.showPanel(BuyType.HALFBUY, mBuyInfo);
        bPendingBuy = true;
    }

    /**
     * Sends a buy request for the ids DownloadDataManager collects from the adapter's items. It
     * does nothing while finishing, shows a toast when offline, and only logs when no ids are
     * found.
     */
    public final void buyChapters() {
        if (isFinishing()) return;

        long bookId = NovelUtility.parseLongOrDefault(mBookId);
        if (!NovelUtils.isConnected()) {
            ToastBuilder.makeText(NovelHelper.getCurrentActivity(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }

        String cids = DownloadDataManager.collectChapterIds(mAdapter.getAllItems());
        if (TextUtils.isEmpty(cids)) {
            NovelLog.logDebugWithTag(TAG, "buyChapters failed cids null");
            return;
        }

        // The request count is the number of '|'-separated ids; for example, "12|13|14" gives 3.
        int reqNum = cids.split("\\|").length;
        BuyDetailTask buyDetailTask = new BuyDetailTask(bookId, cids, "reader", 1, reqNum);
        buyDetailTask.listener = new BuyChaptersCallback(this);
        buyDetailTask.execute();
    }

    /**
     * Reports a show event only when the new text differs from the button's current text and is
     * one of the free, pay or charge texts; the 'whole' variants and other texts send nothing.
     */
    public final void reportButtonShow(String statusText) {
        if (TextUtils.isEmpty(statusText) || statusText.equals(mSubmitButton.getText().toString())) return;

        String buttonTag;
        if (statusText.equals(getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
            buttonTag = "free_download";
        } else if (statusText.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download))) {
            buttonTag = "pay_download";
        } else if (statusText.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download))) {
            buttonTag = "charge_pay_download";
        } else {
            return;
        }
        NovelHelper.reportBookStat("novel", "show", mUbcPage, mMultiDownloadMode, buttonTag, mBookId, null, null);
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        applyTheme();
    }

    /**
     * Formats the count into the selected-chapters line; 0 is shown as is.
     */
    public final void updateSelectedCount(int count) {
        if (mSelectedChapterText != null) {
            String countText = String.format(getString(R.string.novel_download_list_vip_chapters_select), count);
            mSelectedChapterText.setText(countText);
        }
    }

    /**
     * Returns the static flag, which the shown code sets only to true, and only from onLoggedIn
     * while connected.
     */
    public boolean isLoggedIn() {
        return sLogined;
    }

    /**
     * Posts three runnables to the views' message queues: one for the banner text, one for the
     * banner label (only when text is non-empty) and one for the button with the isBanner flag.
     */
    public void updateVipBanner(String text, boolean isBanner) {
        if (mVipBannerLayout != null) {
            mBalanceContainer.post(new UpdateBannerTextRunnable(this, text));
        }

        if (mVipBannerText != null && !TextUtils.isEmpty(text)) {
            mVipBannerText.post(new VipBannerTextRunnable(this, text));
        }

        if (mVipBannerButton != null) {
            mVipBannerButton.post(new VipBannerButtonRunnable(this, isBanner));
        }
    }

    /**
     * The mode string is sent with every stats report from this screen.
     */
    public void setMultiDownloadMode(boolean mode) {
        mMultiDownloadMode = mode ? "multi_download_1" : "multi_download_0";
    }

    /**
     * 根据下载状态，更新全选按钮的样式
     */
    public void updateSelectAllIcon() {
        if (mSelectAllImage == null) return;

        int backgroundRes;
        // Each CheckStatus maps to one drawable; any other value leaves the icon unchanged.
        if (mCurrentStatus == CheckStatus.STATUS_DOWNLOADED) {
            backgroundRes = R.drawable.novel_download_chapters_all_downloaded;
        } else if (mCurrentStatus == CheckStatus.STATUS_CANT_NOT_CHECK) {
            backgroundRes = R.drawable.novel_download_chapters_cant_not_select;
        } else if (mCurrentStatus == CheckStatus.STATUS_YES_CHECK) {
            backgroundRes = R.drawable.novel_download_chapters_all_select;
        } else if (mCurrentStatus == CheckStatus.STATUS_NO_CHECK) {
            backgroundRes = R.drawable.novel_download_chapters_not_select;
        } else if (mCurrentStatus == CheckStatus.STATUS_PART_CHECK) {
            backgroundRes = R.drawable.novel_download_chapters_part_select;
        } else {
            return;
        }

        mSelectAllImage.setBackground(NovelUiUtils.getDrawable(backgroundRes));
    }

    /**
     * 全选/取消全选: modeClick 为 true 时上报点击统计
     */
    public void toggleSelectAll(boolean modeClick, boolean updateUi) {
        // Cycles the select-all state: partial goes to all, unless the adapter is not free-only
        // and the book status is loaded, in which case it goes to none; all goes to none; none or
        // any other state goes to all. A downloaded page or a finishing activity is left alone.
        // The new state is then applied to every adapter item, the icon is updated and the adapter
        // is notified.
        if (mCurrentStatus == CheckStatus.STATUS_DOWNLOADED || isFinishing()) return;

        String ubcTag = "select_all";

        if (mCurrentStatus == CheckStatus.STATUS_PART_CHECK) {
            mCurrentStatus = CheckStatus.STATUS_YES_CHECK;

            if (mAdapter != null && !mAdapter.isFreeOnly()) {
                CachedResponse status = DownloadDataManager.getBookStatus(mBookId);
                if (status != null && status.loaded) {
                    mCurrentStatus = CheckStatus.STATUS_NO_CHECK;
                    ubcTag = "delete_all";
                }
            }
        } else if (mCurrentStatus == CheckStatus.STATUS_YES_CHECK) {
            mCurrentStatus = CheckStatus.STATUS_NO_CHECK;
            ubcTag = "delete_all";
        } else {
            mCurrentStatus = CheckStatus.STATUS_YES_CHECK;
        }

        if (modeClick) {
            NovelHelper.reportBookStat("novel", "click", mUbcPage, mMultiDownloadMode, ubcTag, mBookId, null, null);
        }

        if (mAdapter != null) {
            mAdapter.applyStatusToAll(mCurrentStatus, updateUi);
        }

        updateSelectAllIcon();
        if (mAdapter != null && !isFinishing()) {
            mAdapter.notifySelectionChanged();
        }
    }

    /**
     * Queues a PostRefreshRunnable, given the scroll flag, through NovelHelper.postToMainThread.
     */
    public void postRefresh(final boolean scroll) {
        NovelHelper.postToMainThread(new PostRefreshRunnable(this, scroll));
    }

    public void onListReady() {
    }

    /**
     * Updates the count first, then requests prices; equal id strings are skipped by
     * syncChapterPrice.
     */
    public void onChaptersLoaded(ArrayList<DownloadChapter> chapters) {
        updateSelectedCount(chapters != null ? chapters.size() : 0);
        syncChapterPrice(chapters);
    }

    /**
     * Queues a PostUpdateRunnable with the delay flag through NovelHelper.postToMainThread.
     */
    public void postUpdate(boolean delay) {
        NovelHelper.postToMainThread(new PostUpdateRunnable(this, delay));
    }

    /**
     * Stores the volume as mChapterInfo and draws it in the pinned header: the left icon follows
     * its status, the right icon follows checked, and the title shows 1-based chapter numbers. For
     * example, orders 0 and 49 show 1 and 50, and a single chapter with order 4 shows 5. A volume
     * with no chapters keeps the old title.
     */
    public void updateChapterHeader(DownloadVolume volume) {
        if (volume == null) return;

        mChapterInfo = volume;
        if (volume.status == CheckStatus.STATUS_YES_CHECK) {
            mLeftIcon.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_download_chapters_all_select));
        } else if (volume.status == CheckStatus.STATUS_NO_CHECK) {
            mLeftIcon.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_download_chapters_not_select));
        } else if (volume.status == CheckStatus.STATUS_PART_CHECK) {
            mLeftIcon.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_download_chapters_part_select));
        } else if (volume.status == CheckStatus.STATUS_DOWNLOADED) {
            mLeftIcon.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_download_chapters_all_downloaded));
        } else if (volume.status == CheckStatus.STATUS_CANT_NOT_CHECK) {
            mLeftIcon.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }

        mRightIcon.setImageDrawable(NovelUiUtils.getDrawable(volume.checked ?
                R.drawable.novel_download_chapter_list_open :
                R.drawable.novel_download_chapter_list_close));

        ArrayList<DownloadChapter> chapters = volume.chapters;
        if (chapters != null && chapters.size() > 0) {
            DownloadChapter firstChapter = chapters.get(0);
            DownloadChapter lastChapter = chapters.get(chapters.size() - 1);

            if (firstChapter != null && lastChapter != null) {
                String headerTitle;
                if (firstChapter.order == lastChapter.order) {
                    headerTitle = String.format(getResources().getString(R.string.novel_download_list_chapter_cell_title),
                            firstChapter.order + 1);
                } else {
                    headerTitle = String.format(getResources().getString(R.string.novel_download_list_interval_cell_duration),
                            firstChapter.order + 1, lastChapter.order + 1);
                }
                mTitleContent.setText(headerTitle);
            }
        }
    }

    /**
     * Stores the page-wide status and redraws the select-all icon to match.
     */
    public void setDownloadStatus(CheckStatus status) {
        mCurrentStatus = status;
        updateSelectAllIcon();
    }

    /**
     * Showing a tip also hides the bottom divider, and hiding the tip does not show the divider
     * again.
     */
    public void setTopTip(String topTip) {
        if (TextUtils.isEmpty(topTip)) {
            mTopTipView.setVisibility(View.GONE);
        } else {
            mTopTipView.setVisibility(View.VISIBLE);
            mTopTipTextView.setText(topTip);
            mBottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe, since updateState and retryDownload may call it on any path.
     */
    public void setCoverVisibility(int visibility) {
        if (mCoverView != null) {
            mCoverView.setVisibility(visibility);
        }
    }

    public void reportSelectVip() {
        CachedResponse status = DownloadDataManager.getBookStatus(mBookId);
        // A book status with count 1 selects select_vip_1, and anything else selects select_vip_0.
        boolean needBuy = status != null && status.count == 1;
        NovelHelper.reportBookStat("novel", "click", mUbcPage, mMultiDownloadMode, needBuy ? "select_vip_1" : "select_vip_0", mBookId, null, null);
    }

    /**
     * Picks one of three states. A downloaded page hides the VIP area and cover and marks the
     * status downloaded. An adapter with cached items toggles select-all without a click report.
     * Otherwise the button is refreshed with no chapters or price, and the count and price request
     * are reset.
     */
    public static void updateState(NovelDownloadListActivity activity) {
        if (activity.mAdapter != null && activity.mAdapter.isPageDownloaded(activity.mBookId)) {
            if (activity.mVipArea != null) {
                activity.mVipArea.setVisibility(View.GONE);
            }
            if (activity.mCoverView != null) {
                activity.mCoverView.setVisibility(View.GONE);
            }
            activity.setDownloadStatus(CheckStatus.STATUS_DOWNLOADED);
        } else if (activity.mAdapter != null && activity.mAdapter.hasCachedItems()) {
            activity.toggleSelectAll(false, true);
        } else {
            activity.updateBottomInfo(null, null);
            activity.onChaptersLoaded(null);
        }
    }

    /** Opens the chapter download list of a book; source is the page it is opened from. */
    public static void launch(Context context, String bookId, String source) {
        // A null context or empty id does nothing, and an offline device only shows a network
        // toast.
        if (context != null && !TextUtils.isEmpty(bookId)) {
            if (!NovelUtils.isConnected()) {
                ToastBuilder.makeText(NovelHelper.getCurrentActivity(), R.string.novel_download_list_toast_failed_network).show();
                return;
            }
            // The settings version and the login message are built but not passed on here (as in
            // NovelDownloader's login branch).
            AppEnv.getAppContext();
            ParcelSettings options = new ParcelSettings();
            AppEnv.getAppContext();
            int mode = options.version;
            new ActionMessage("login", "native", "novel_download");
            Intent intent = new Intent(context, NovelDownloadListActivity.class);
            intent.putExtra(BOOK_ID_KEY, bookId);
            intent.putExtra(UBC_PAGE_KEY, source);
            // Android requires the new-task flag when starting an activity from a context that is
            // not an activity.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Stores the pinned header offset that updateStickyHeader compares with row tops, and returns
     * the value so callers can use it inline.
     */
    public static float setHeaderOffset(NovelDownloadListActivity activity, float offset) {
        activity.mHeaderOffset = offset;
        return offset;
    }

    /**
     * Static accessors and wrappers from here on let the helper listeners, callbacks and runnables
     * reach this activity's fields and methods.
     */
    public static NovelNetworkErrorView getNetworkErrorView(NovelDownloadListActivity activity) {
        return activity.mNetworkErrorView;
    }

    public static void updatePriceInfo(NovelDownloadListActivity activity, DownloadBuyInfo downloadBuyInfo) {
        activity.updatePriceInfo(downloadBuyInfo);
    }

    public static NovelBdShimmerViewWrapper getShimmerView(NovelDownloadListActivity activity) {
        return activity.mShimmerView;
    }

    public static ChapterInfo.BuyInfo getBuyInfo(NovelDownloadListActivity activity) {
        return activity.mBuyInfo;
    }

    public static void retryDownload(NovelDownloadListActivity activity) {
        activity.retryDownload();
    }

    public static RelativeLayout getVipBannerLayout(NovelDownloadListActivity activity) {
        return activity.mVipBannerLayout;
    }

    public static TextView getVipBannerText(NovelDownloadListActivity activity) {
        return activity.mVipBannerText;
    }

    public static TextView getVipBannerButton(NovelDownloadListActivity activity) {
        return activity.mVipBannerButton;
    }

    public static PayPreviewView getPurchaseDialog(NovelDownloadListActivity activity) {
        return activity.mPurchaseDialog;
    }

    public static DownloadListAdapter getAdapter(NovelDownloadListActivity activity) {
        return activity.mAdapter;
    }

    public static String getBookId(NovelDownloadListActivity activity) {
        return activity.mBookId;
    }

    public static RecyclerView getRecyclerView(NovelDownloadListActivity activity) {
        return activity.mRecyclerView;
    }

    public static ViewGroup getHeaderView(NovelDownloadListActivity activity) {
        return activity.mHeaderView;
    }

    public static DownloadVolume getChapterInfo(NovelDownloadListActivity activity) {
        return activity.mChapterInfo;
    }
}
