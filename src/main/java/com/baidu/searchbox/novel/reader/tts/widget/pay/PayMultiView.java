/*
 * A LinearLayout that inflates a panel of five purchase cells (0 to 4) for buying several chapters
 * at once. Each cell has a fixed-count text view, a custom-count input area and a tag badge, and
 * the panel also holds a total line, a bean area, a coupon tip and an external submit button.
 * bindBuyInfo shows one more cell than there are chapter options, fills their labels, hints and
 * tags, reports exposure stats and then calls selectChapter. selectChapter resets every cell, then
 * either picks a fixed option (index below the option count) or opens the custom input of the
 * extra cell through showChapterInput, and finally highlights the chosen cell. Once pricing for a
 * typed count arrives in payDetail, refreshPayState updates the totals. Helper listeners and
 * runnables get this view and reach its fields through the static accessors, and setSubmitButton
 * must run before bindBuyInfo or selectChapter because applyBuyTypeColors uses submitButton
 * without a null check.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.util.List;

import app.util.text.builder.TextBuilder;
import ad.data.bean.BuyChapterInfo;
import ad.data.bean.BuyDetail;
import ad.data.bean.BuyInfo;
import ad.data.bean.ChapterInfo;
import app.reader.manager.BookDetail;
import app.theme.NightMode;
import app.novel.offline.FastClickGuard;
import app.novel.pay.preview.BuyType;
import app.novel.pay.preview.ChapterPurchaseListener;
import app.novel.pay.preview.PayPreviewView;
import app.novel.reader.player.ReaderState;
import app.novel.pay.ui.BeansInputWatcher;
import app.novel.pay.ui.BuyClickListener;
import app.novel.pay.ui.MinWidthRunnable;
import app.novel.pay.ui.PayMultiViewClickForwarder;
import app.novel.pay.ui.PayMultiViewWidthSyncA;
import app.novel.pay.ui.PayMultiViewWidthSyncB;
import app.novel.pay.ui.PayMultiViewWidthSyncC;
import app.novel.pay.ui.PayMultiViewWidthSyncD;
import app.novel.pay.ui.PayPurchaseActions;
import app.novel.pay.ui.PayTabClickListener;
import app.novel.pay.ui.TabWidthRunnable;
import app.novel.tts.reward.stats.TtsReaderStats;
import novel.ad.util.NovelUiUtils;

/**
 * Multi-chapter purchase view with up to five purchase cells.
 */
public class PayMultiView extends LinearLayout {

    public TextView cell1SelfLeftText;

    public TextView cell1SelfRightText;

    /**
     * Chapter count typed into the custom cell. selectChapter sets it to 0 whenever a fixed cell
     * is picked, and bindBuyInfo sets it from savedChapterIndex when it restores a selection.
     * refreshPayState acts only while it is nonzero and equal to payDetail.maxBeans.
     */
    public int customChapterCount;

    public TextView cell1SelfVipText;

    public Button submitButton;

    public EditText cell1SelfInput;

    public TextView cell1TagText;

    public TextView selfTotalText;

    public NovelContainerImageView cell1TagIcon;

    public TextView selfChargeText;

    public View cell1TagContainer;

    /**
     * ChapterItem behind the selected fixed cell. selectChapter sets it to null before each
     * selection, so it stays null while the custom cell is active. getNeedChargeBeans and
     * bindBuyInfo's coupon check use it before they fall back to payDetail.
     */
    public BuyChapterInfo.ChapterItem selectedChapter;

    public View cell2Container;

    /**
     * Pricing result for the custom count, stored through setPayDetail. refreshPayState,
     * updateSubmitButton and getNeedChargeBeans read it; updateSubmitButton dereferences it
     * without a check.
     */
    public BuyInfo payDetail;

    public View cell2TextContainer;

    /**
     * Row holding selfTotalText and selfChargeText. Both the fixed-cell path and the custom-count
     * path make it visible.
     */
    public LinearLayout beanAreaLayout;

    public TextView cell2Text;

    public TextView cell2VipText;

    /**
     * Coupon detail tip. Together with couponArrowIcon it shares one BuyClickListener, and
     * hideCouponTip makes it INVISIBLE rather than GONE.
     */
    public TextView couponTipText;

    public View cell2SelfContainer;

    public ImageView couponArrowIcon;

    public TextView cell2SelfLeftText;

    /**
     * Progress view supplied together with the submit button in setSubmitButton; helper classes
     * read it through getLoadingView.
     */
    public LoadingView loadingView;

    public TextView cell2SelfRightText;

    public TextView cell2SelfVipText;

    public EditText cell2SelfInput;

    public TextView cell2TagText;

    public NovelContainerImageView cell2TagIcon;

    public View cell2TagContainer;

    public View cell3Container;

    public View cell3TextContainer;

    public TextView cell3Text;

    public TextView cell3VipText;

    /**
     * Stored by setOnBackIconClickListener and handed out only through getBackClickListener.
     */
    public View.OnClickListener backClickListener;

    public View cell3SelfContainer;

    public ImageView backImageView;

    public TextView cell3SelfLeftText;

    /**
     * Preview panel built over dialogParentView. initView replaces it on each call,
     * showHalfBuyPanel creates it only while it is null, and showDiscountDialog never uses it.
     */
    public PayPreviewView buyDialog;

    public TextView cell3SelfRightText;

    /**
     * Host root passed to initView. Every PayPreviewView built here receives it cast to ViewGroup,
     * so it must be a ViewGroup or the cast throws ClassCastException.
     */
    public View dialogParentView;

    public TextView cell3SelfVipText;

    public BookDetail bookDetail;

    public EditText cell3SelfInput;

    /**
     * Discount data from initView. showHalfBuyPanel passes it to showPanel with BuyType.HALFBUY.
     */
    public ChapterInfo.BuyInfo discountCallback;

    public TextView cell3TagText;

    public long productId;

    public NovelContainerImageView cell3TagIcon;

    public View cell3TagContainer;

    /**
     * Purchase options last passed to bindBuyInfo or setBuyInfo. setNeedPay, the setPriceText
     * overloads and refreshPayState prepend its title to the total line, so they need it to be
     * non-null.
     */
    public BuyChapterInfo buyInfo;

    public View cell4Container;
    /**
     * 第一档购买
     */
    public View cell0Container;

    public View cell4TextContainer;

    public View cell0TextContainer;

    public TextView cell4Text;

    public TextView cell0Text;

    public TextView cell4VipText;

    public TextView cell0VipText;

    public View cell4SelfContainer;
    /**
     * 第一档自定义信息
     */
    public View cell0SelfContainer;

    public TextView cell4SelfLeftText;

    public TextView cell0SelfLeftText;

    public TextView cell4SelfRightText;

    public TextView cell0SelfRightText;

    public TextView cell4SelfVipText;

    public TextView cell0SelfVipText;

    public EditText cell4SelfInput;

    public EditText cell0SelfInput;

    public TextView cell4TagText;
    /**
     * 第一档优惠
     */
    public TextView cell0TagText;

    public NovelContainerImageView cell4TagIcon;

    public NovelContainerImageView cell0TagIcon;

    public View cell4TagContainer;

    public View cell0TagContainer;

    public View cell1Container;

    public View cell1TextContainer;

    public TextView totalPriceText;

    public TextView cell1Text;

    // tag views of the cell whose custom input is currently shown
    public View tipContainer;

    public TextView cell1VipText;

    public TextView tipText;

    public View cell1SelfContainer;

    public NovelContainerImageView tipIcon;

    /**
     * Cell index chosen last, or -1 before any choice. bindBuyInfo treats a negative value as
     * "select cell 0" and a non-negative one as a selection to restore.
     */
    public int selectedCellIndex = -1;

    /**
     * Custom count to restore on the next bindBuyInfo. The initial -1 fails that method's lower
     * bound, so nothing is restored until setSavedChapterIndex stores a value.
     */
    public int savedChapterIndex = -1;

    /**
     * Purchase actions created in the constructor with this view. They are passed to every
     * PayPreviewView, and initView calls onCancel on them.
     */
    public ChapterPurchaseListener buyController;

    /**
     * Starts as the same PayPurchaseActions instance as buyController. bindBuyInfo calls
     * onPriceChanged on it when it restores a custom count.
     */
    public ChapterPurchaseListener activeController;

    /**
     * One BeansInputWatcher instance. showChapterInput removes it before adding it, so the custom
     * input it opens ends up with this watcher registered once.
     */
    public TextWatcher textWatcher;

    /**
     * A single PayTabClickListener registered on all five cell containers in the constructor and
     * on the submit button in setSubmitButton.
     */
    public View.OnClickListener clickListener;

    public void setOnBackIconClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public PayMultiView(Context context) {
        this(context, null, 0);
    }

    public PayMultiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view work must run in this order. Inflation must come before bindCellViews, since
     * findViewById only finds the inflated children. bindCellViews must come before the listeners,
     * since the cell fields are null until it runs and setOnClickListener on a null field would
     * throw.
     */
    public PayMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so findViewById on this view reaches every cell.
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_multi_layout, this);
        bindCellViews();
        // The helpers get this view itself, so they can reach its fields through the static
        // accessors below.
        buyController = new PayPurchaseActions(this);
        activeController = buyController;
        textWatcher = new BeansInputWatcher(this);
        clickListener = new PayTabClickListener(this);
        cell0Container.setOnClickListener(clickListener);
        cell1Container.setOnClickListener(clickListener);
        cell2Container.setOnClickListener(clickListener);
        cell3Container.setOnClickListener(clickListener);
        cell4Container.setOnClickListener(clickListener);

        // The coupon text and its arrow share one BuyClickListener, so tapping either one has the
        // same effect.
        BuyClickListener couponClickListener = new BuyClickListener(PayMultiView.this);

        couponTipText.setOnClickListener(couponClickListener);
        couponArrowIcon.setOnClickListener(couponClickListener);
    }

    /**
     * Reuses buyDialog when it exists and otherwise builds one over dialogParentView. Both flags
     * are written before showPanel, so the panel already carries them when it opens with
     * BuyType.HALFBUY and discountCallback.
     */
    public static void showHalfBuyPanel(PayMultiView view, boolean halfBuyFlag, String halfBuyMessage) {
        if (view.buyDialog == null) {
            view.buyDialog = new PayPreviewView(view.getContext(), (ViewGroup) view.dialogParentView,
                    view.buyController);
        }
        PayPreviewView dialog = view.buyDialog;
        dialog.halfBuyOpened = halfBuyFlag;
        dialog.purchaseSource = halfBuyMessage;
        dialog.showPanel(BuyType.HALFBUY, view.discountCallback);
    }

    /**
     * tipContainer stays null until showChapterInput points it at a cell's tag container, so
     * before that this does nothing.
     */
    public static void hideTipView(PayMultiView view) {
        if (view.tipContainer != null) {
            view.tipContainer.setVisibility(GONE);
        }
    }

    /**
     * Cell 4's tag text is filled by bindBuyInfo only when index 4 appears in the chapter list.
     * selectChapter hides cell4TagContainer whenever a cell below 4 is chosen.
     */
    public static TextView getCell4TagText(PayMultiView view) {
        return view.cell4TagText;
    }

    public static NovelContainerImageView getCell4TagIcon(PayMultiView view) {
        return view.cell4TagIcon;
    }

    public static View.OnClickListener getBackClickListener(PayMultiView view) {
        return view.backClickListener;
    }

    /**
     * Returns the discount data stored by initView, the same object showHalfBuyPanel passes to the
     * half-buy panel.
     */
    public static ChapterInfo.BuyInfo getDiscountCallback(PayMultiView view) {
        return view.discountCallback;
    }

    public static BuyInfo getPayDetail(PayMultiView view) {
        return view.payDetail;
    }

    /**
     * Lets helper classes trigger refreshPayState, which returns early unless payDetail is set and
     * customChapterCount is nonzero and equal to payDetail.maxBeans.
     */
    public static void refreshPayStateOf(PayMultiView view) {
        view.refreshPayState();
    }

    public static int getCustomChapterCount(PayMultiView view) {
        return view.customChapterCount;
    }

    /**
     * Stores the count that the next bindBuyInfo restores into the custom input, and returns the
     * same value so a caller can use the assignment as an expression.
     */
    public static int setSavedChapterIndex(PayMultiView view, int chapterIndex) {
        view.savedChapterIndex = chapterIndex;
        return chapterIndex;
    }

    public static BookDetail getBookDetail(PayMultiView view) {
        return view.bookDetail;
    }

    /**
     * Sets buyInfo directly without the cell rendering of bindBuyInfo, and returns the value
     * passed in.
     */
    public static BuyChapterInfo setBuyInfo(PayMultiView view, BuyChapterInfo info) {
        view.buyInfo = info;
        return info;
    }

    /**
     * Stores pricing for the custom count and returns it. refreshPayState then reads it.
     */
    public static BuyInfo setPayDetail(PayMultiView view, BuyInfo detail) {
        view.payDetail = detail;
        return detail;
    }

    /**
     * Routes to selectChapter. cellIndex must be non-negative, since indices below the option
     * count index into buyInfo.chapters.
     */
    public static void selectChapterOf(PayMultiView view, int cellIndex, boolean selected) {
        view.selectChapter(cellIndex, selected);
    }

    public static void setAutobuyUpdateFlagOf(PayMultiView view, String flag) {
        view.setAutobuyUpdateFlag(flag);
    }

    public static void showDiscountDialogOf(PayMultiView view, ChapterInfo.BuyInfo discount) {
        view.showDiscountDialog(discount);
    }

    /**
     * Returns flag unchanged; the view argument is not read.
     */
    public static boolean returnFlag(PayMultiView view, boolean flag) {
        return flag;
    }

    public static long getProductId(PayMultiView view) {
        return view.productId;
    }

    /**
     * Writes the total line with an integer count. buyInfo must already be set, because its title
     * is prepended.
     */
    public static void setPriceTextOf(PayMultiView view, int price) {
        view.setPriceText(price);
    }

    /**
     * Writes the total line with a text value. bindBuyInfo uses "--" here while it restores a
     * custom count.
     */
    public static void setPriceTextOf(PayMultiView view, String flag) {
        view.setPriceText(flag);
    }

    public static void bindBuyInfoOf(PayMultiView view, BuyChapterInfo info) {
        view.bindBuyInfo(info);
    }

    public static ChapterPurchaseListener getActiveController(PayMultiView view) {
        return view.activeController;
    }

    /**
     * Writes maxChapters into whichever custom inputs are currently visible.
     */
    public static void setMaxChaptersOf(PayMultiView view, int maxChapters) {
        view.setMaxChapters(maxChapters);
    }

    /**
     * Updates only the custom-area VIP texts that are visible; hidden ones keep their old text.
     */
    public static void setVipHintTextOf(PayMultiView view, String text) {
        view.setVipHintText(text);
    }

    /**
     * Stores the typed custom count and returns it. refreshPayState compares it with
     * payDetail.maxBeans.
     */
    public static int setCustomChapterCount(PayMultiView view, int count) {
        view.customChapterCount = count;
        return count;
    }

    /**
     * The submit button is supplied from outside through setSubmitButton, so this returns null
     * until that call.
     */
    public static Button getSubmitButton(PayMultiView view) {
        return view.submitButton;
    }

    public static TextView getSelfChargeText(PayMultiView view) {
        return view.selfChargeText;
    }

    public static PayPreviewView getBuyDialog(PayMultiView view) {
        return view.buyDialog;
    }

    /**
     * Makes the coupon tip and its arrow INVISIBLE, so they keep their layout space.
     */
    public static void hideCouponTipOf(PayMultiView view) {
        view.hideCouponTip();
    }

    /**
     * Null while the custom cell is active, because selectChapter clears it before it picks a
     * fixed option.
     */
    public static BuyChapterInfo.ChapterItem getSelectedChapter(PayMultiView view) {
        return view.selectedChapter;
    }

    /**
     * Cell 0 always maps to the first option when any option exists, because selectChapter opens
     * the custom input only for indices at or past the option count.
     */
    public static View getCell0Container(PayMultiView view) {
        return view.cell0Container;
    }

    public static View getCell1Container(PayMultiView view) {
        return view.cell1Container;
    }

    public static View getCell2Container(PayMultiView view) {
        return view.cell2Container;
    }

    public static View getCell3Container(PayMultiView view) {
        return view.cell3Container;
    }

    public static View getCell4Container(PayMultiView view) {
        return view.cell4Container;
    }

    /**
     * Returns the options stored by bindBuyInfo or setBuyInfo; bindBuyInfo stores them even when
     * the chapter list is empty.
     */
    public static BuyChapterInfo getBuyInfo(PayMultiView view) {
        return view.buyInfo;
    }

    public static LoadingView getLoadingView(PayMultiView view) {
        return view.loadingView;
    }

    /**
     * tipText, tipIcon and tipContainer all point at the tag views of the cell last opened by
     * showChapterInput.
     */
    public static TextView getTipText(PayMultiView view) {
        return view.tipText;
    }

    public static NovelContainerImageView getTipIcon(PayMultiView view) {
        return view.tipIcon;
    }

    /**
     * Cell 0's tag views are filled in bindBuyInfo when the first option carries all five tag
     * fields.
     */
    public static TextView getCell0TagText(PayMultiView view) {
        return view.cell0TagText;
    }

    public static NovelContainerImageView getCell0TagIcon(PayMultiView view) {
        return view.cell0TagIcon;
    }

    public static TextView getCell1TagText(PayMultiView view) {
        return view.cell1TagText;
    }

    public static NovelContainerImageView getCell1TagIcon(PayMultiView view) {
        return view.cell1TagIcon;
    }

    public static TextView getCell2TagText(PayMultiView view) {
        return view.cell2TagText;
    }

    public static NovelContainerImageView getCell2TagIcon(PayMultiView view) {
        return view.cell2TagIcon;
    }

    public static TextView getCell3TagText(PayMultiView view) {
        return view.cell3TagText;
    }

    public static NovelContainerImageView getCell3TagIcon(PayMultiView view) {
        return view.cell3TagIcon;
    }

    /**
     * Stores the host references and builds a fresh buyDialog, replacing any earlier one. onCancel
     * runs only after the new dialog exists, so anything it triggers on the controller sees the
     * new dialog.
     */
    public void initView(View rootView, BookDetail cb, ChapterInfo.BuyInfo discount,
            long id) {
        dialogParentView = rootView;
        bookDetail = cb;
        discountCallback = discount;
        productId = id;
        buyDialog = new PayPreviewView(getContext(), (ViewGroup) dialogParentView, buyController);
        buyController.onCancel();
    }
    /**
     * The button comes from outside this layout and gets the same clickListener as the five cell
     * containers. It must be set before selectChapter runs, because applyBuyTypeColors styles it
     * without a null check.
     */
    public void setSubmitButton (Button submitButton, LoadingView loadingView) {
        this.submitButton = submitButton;
        this.loadingView = loadingView;
        this.submitButton.setOnClickListener(clickListener);
    }
    /**
     * Shows the chapter's saveMoneyText in target, or hides target when that text is empty. A null
     * target or chapter returns without touching anything; bindBuyInfo relies on this when no hint
     * view matches the index.
     */
    public final void bindChapterHint(TextView target, BuyChapterInfo.ChapterItem chapter) {
        if (target == null || chapter == null) {
            return;
        }
        String hint = chapter.saveMoneyText;
        if (TextUtils.isEmpty(hint)) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
            target.setText(hint);
        }
    }
    /**
     * A null or empty text becomes "", so visible VIP texts are cleared instead of showing stale
     * text. Each field is null-checked because bindCellViews gets null for any id missing from the
     * layout.
     */
    public final void setVipHintText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (cell0SelfVipText != null && cell0SelfVipText.getVisibility() == VISIBLE) {
            cell0SelfVipText.setText(text);
        }
        if (cell1SelfVipText != null && cell1SelfVipText.getVisibility() == VISIBLE) {
            cell1SelfVipText.setText(text);
        }
        if (cell2SelfVipText != null && cell2SelfVipText.getVisibility() == VISIBLE) {
            cell2SelfVipText.setText(text);
        }
        if (cell3SelfVipText != null && cell3SelfVipText.getVisibility() == VISIBLE) {
            cell3SelfVipText.setText(text);
        }
        if (cell4SelfVipText != null && cell4SelfVipText.getVisibility() == VISIBLE) {
            cell4SelfVipText.setText(text);
        }
    }
    /**
     * Builds a new PayPreviewView on every call instead of reusing buyDialog, shows it as
     * BuyType.DISCOUNT with the given data, and then shows the discount entry.
     */
    public final void showDiscountDialog(ChapterInfo.BuyInfo discount) {
        PayPreviewView purchaseDialog = new PayPreviewView(getContext(), (ViewGroup) dialogParentView,
                    buyController);
        purchaseDialog.showPanel(BuyType.DISCOUNT, discount);
        purchaseDialog.showDiscountEntry();
    }

    /**
     * Resets every cell to its unselected look. The text colors, backgrounds and submit style
     * change only for BuyType.MUTIBUY, where dimmed picks the night backgrounds and colors;
     * applyVipTextColors runs for any type. selectChapter calls this first, so only the cell it
     * then highlights differs from the rest.
     */
    public final void applyBuyTypeColors(boolean dimmed, BuyType buyType)
    {
        if (buyType == BuyType.MUTIBUY) {
            selfTotalText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            totalPriceText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell0Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            if (cell0VipText != null) {
                cell0VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
            }
            cell1Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            if (cell1VipText != null) {
                cell1VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
            }
            cell2Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            if (cell2VipText != null) {
                cell2VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
            }
            cell3Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            if (cell3VipText != null) {
                cell3VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
            }
            cell4Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            if (cell4VipText != null) {
                cell4VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
            }
            cell0SelfLeftText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell0SelfRightText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell0SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

            cell1SelfLeftText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell1SelfRightText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell1SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell2SelfLeftText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell2SelfRightText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell2SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell3SelfLeftText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell3SelfRightText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell3SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell4SelfLeftText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell4SelfRightText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            cell4SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

            // dimmed decides between the night and day drawables and fixed color strings.
            // selectChapter passes NightMode.isNightMode() as dimmed.
            if (dimmed) {
                couponTipText.setTextColor(Color.parseColor("#555555"));
                submitButton.setTextColor(Color.parseColor("#80FFFFFF"));
                submitButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
                couponArrowIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));

                selfChargeText.setTextColor(Color.parseColor("#773214"));
                cell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            } else {
                couponTipText.setTextColor(Color.parseColor("#66000000"));
                submitButton.setTextColor(Color.parseColor("#FFFFFF"));
                submitButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
                couponArrowIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));

                selfChargeText.setTextColor(Color.parseColor("#ff824a"));
                cell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            }
        }
        applyVipTextColors();
    }

    /**
     * Looks up every cell's views by id from the inflated layout. findViewById returns null for an
     * id the layout lacks, which is why most later code checks these fields before use.
     */
    public final void bindCellViews() {
        cell0Container = findViewById(R.id.rl_buy_muti_chapter_cell_0);
        cell0TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        cell0Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        cell0VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        cell0SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_0);
        cell0SelfLeftText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        cell0SelfRightText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        cell0SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        cell0SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        cell0TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        cell0TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        cell0TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        cell1Container = findViewById(R.id.rl_buy_muti_chapter_cell_1);
        cell1TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        cell1Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        cell1VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        cell1SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_1);
        cell1SelfLeftText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        cell1SelfRightText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        cell1SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        cell1SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        cell1TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        cell1TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        cell1TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        cell2Container = findViewById(R.id.rl_buy_muti_chapter_cell_2);
        cell2TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        cell2Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        cell2VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        cell2SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_2);
        cell2SelfLeftText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        cell2SelfRightText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        cell2SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        cell2SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        cell2TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        cell2TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        cell2TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);
        cell3Container = findViewById(R.id.rl_buy_muti_chapter_cell_3);
        cell3TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        cell3Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        cell3VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        cell3SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_3);
        cell3SelfLeftText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        cell3SelfRightText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        cell3SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        cell3SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        cell3TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        cell3TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        cell3TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        cell4Container = findViewById(R.id.rl_buy_muti_chapter_cell_4);
        cell4TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        cell4Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        cell4VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        cell4SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_4);
        cell4SelfLeftText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        cell4SelfRightText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        cell4SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        cell4SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        cell4TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        cell4TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        cell4TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);
        totalPriceText = (TextView) findViewById(R.id.tv_buy_mutichapters_total_price);
        selfTotalText = (TextView) findViewById(R.id.tv_buy_mutichapters_self_total);
        selfChargeText = (TextView) findViewById(R.id.tv_buy_mutichapters_self_charge);
        beanAreaLayout = (LinearLayout) findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        couponTipText = (TextView) findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponArrowIcon = (ImageView) findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
    }

    /**
     * Gives all five custom-area VIP texts the GC4 color; applyBuyTypeColors ends with this call
     * for every buy type.
     */
    public final void applyVipTextColors()
    {
        if (cell0SelfVipText != null) {
            cell0SelfVipText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (cell1SelfVipText != null) {
            cell1SelfVipText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (cell2SelfVipText != null) {
            cell2SelfVipText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (cell3SelfVipText != null) {
            cell3SelfVipText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (cell4SelfVipText != null) {
            cell4SelfVipText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
    }

    /**
     * Sets the bean area and submit label for the custom count from payDetail. payDetail must be
     * non-null. When chargeBeans is 1 it shows the affordable text built from
     * buyInfo.totalChapters, hides the recharge line and shows the buy label. Otherwise it shows
     * the self-total text, a recharge line built from bonusBeans and the charge-and-buy label.
     */
    public final void updateSubmitButton()
    {
        // The chargeBeans == 1 branch reads buyInfo.totalChapters without a check, so it needs
        // buyInfo set. The other branch formats an empty count when buyInfo is null.
        if (payDetail.chargeBeans == 1) {
            if (beanAreaLayout != null) {
                beanAreaLayout.setVisibility(View.VISIBLE);
                if (selfTotalText != null) {
                    selfTotalText.setVisibility(VISIBLE);
                    String selfTotalString = String.format(getContext().getString(
                            R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                            buyInfo.totalChapters + "");
                    if (selfTotalText != null) {
                        selfTotalText.setText(selfTotalString);
                    }
                }
                if (selfChargeText != null) {
                    // INVISIBLE keeps the recharge line's space, so the bean area does not shift
                    // between the two states.
                    selfChargeText.setVisibility(INVISIBLE);
                }
            }
            if (submitButton != null) {
                submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
            }
        } else {
            if (beanAreaLayout != null) {
                beanAreaLayout.setVisibility(View.VISIBLE);
            }
            if (selfTotalText != null) {
                String selfTotalString = String.format(getContext().getString(
                        R.string.novel_pay_preview_muti_chapter_self_total_bean),
                        buyInfo == null ? "" : buyInfo.totalChapters + "");
                if (selfTotalText != null) {
                    selfTotalText.setText(selfTotalString);
                }
                String selfChargeString = String.format(getContext().getString(
                        R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                        payDetail.bonusBeans + "");
                if (selfChargeText != null) {
                    selfChargeText.setVisibility(VISIBLE);
                    selfChargeText.setText(selfChargeString);
                }
            }
            if (submitButton != null) {
                submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
            }

        }
    }

    /**
     * Picks the charge amount in this order: 0 without buyInfo, then the selected fixed option's
     * needPayChargeBeans, then payDetail.freeBeans, then 0. For example, with buyInfo set, no
     * fixed option selected and payDetail.freeBeans = 40, it returns 40.
     */
    public int getNeedChargeBeans() {
        if(buyInfo == null){
            return 0;
        }
        if (selectedChapter != null) {
            return selectedChapter.needPayChargeBeans;
        }
        if (payDetail != null) {
            return payDetail.freeBeans;
        }
        return 0;
    }


    private void setAutobuyUpdateFlag(String flag)
    {
    }

    /**
     * Writes maxChapters into each visible custom input and sets the selection to maxString's
     * length, the text that TextBuilder.joinInt builds from maxChapters. Nothing is written when
     * that text is empty. setText fires any TextWatcher attached to that input, so the open custom
     * input's BeansInputWatcher sees the new value.
     */
    private void setMaxChapters(int maxChapters)
    {
        String maxString = TextBuilder.joinInt(maxChapters, "");
        if (!TextUtils.isEmpty(maxString)) {
            if (cell0SelfInput != null && cell0SelfInput.getVisibility() == VISIBLE) {
                cell0SelfInput.setText(maxChapters + "");
                cell0SelfInput.setSelection(maxString.length());
            }
            if (cell1SelfInput != null && cell1SelfInput.getVisibility() == VISIBLE) {
                cell1SelfInput.setText(maxChapters + "");
                cell1SelfInput.setSelection(maxString.length());
            }
            if (cell2SelfInput != null && cell2SelfInput.getVisibility() == VISIBLE) {
                cell2SelfInput.setText(maxChapters + "");
                cell2SelfInput.setSelection(maxString.length());
            }
            if (cell3SelfInput != null && cell3SelfInput.getVisibility() == VISIBLE) {
                cell3SelfInput.setText(maxChapters + "");
                cell3SelfInput.setSelection(maxString.length());
            }
            if (cell4SelfInput != null && cell4SelfInput.getVisibility() == VISIBLE) {
                cell4SelfInput.setText(maxChapters + "");
                cell4SelfInput.setSelection(maxString.length());
            }
        }
    }

    /**
     * Writes the total line for a fixed choice, using the option's needPayChargeBeans or 0 when
     * item is null (the custom cell). It also shows the submit button. buyInfo must be non-null
     * for its title.
     */
    private void setNeedPay(BuyChapterInfo.ChapterItem item) {
        String totalString = buyInfo.title + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                item == null ? Integer.valueOf(0) : item.needPayChargeBeans + "");
        if (totalPriceText != null) {
            totalPriceText.setText(totalString);
        }
        if (submitButton != null) {
            submitButton.setVisibility(VISIBLE);
        }
    }

    /**
     * The title of buyInfo followed by the formatted count; for example, price 30 formats the
     * total-count string with "30".
     */
    private void setPriceText(int price) {
        String priceString = buyInfo.title + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), price + "");
        if (totalPriceText != null) {
            totalPriceText.setText(priceString);
        }
    }
    /**
     * Same total line as the integer overload, but the count comes from TextBuilder.join on the
     * given text. bindBuyInfo passes "--" here before a restored count is priced.
     */
    private void setPriceText(String flag) {
        String priceString = buyInfo.title
                + String.format(
                getContext().getString(R.string.novel_pay_preview_total_pay_count),
                TextBuilder.join(flag, ""));
        if (totalPriceText != null) {
            totalPriceText.setText(priceString);
        }
    }


    /**
     * Applies pricing for a typed custom count. It enables submit, shows or hides the coupon tip
     * depending on payDetail.detail, shows the current cell's tag tip when all its fields are
     * present, writes the total from payDetail.freeBeans and then calls updateSubmitButton.
     * selectChapter disables submit when the custom cell opens, and this is the method here that
     * enables it again.
     */
    public final void refreshPayState()
    {
        // Proceeds only when payDetail exists and customChapterCount is nonzero and equal to
        // payDetail.maxBeans. For example, with 30 typed, maxBeans 30 proceeds and maxBeans 20
        // returns with the panel unchanged.
        if (payDetail == null) {
            return;
        } else if (customChapterCount == 0) {
            return;
        } else if (customChapterCount != payDetail.maxBeans) {
            return;
        }
        submitButton.setEnabled(true);
        if (payDetail != null && payDetail.detail != null) {
            if (couponTipText != null) {
                couponTipText.setVisibility(View.VISIBLE);
            }
            if (couponArrowIcon != null) {
                couponArrowIcon.setVisibility(View.VISIBLE);
            }
        } else {
            hideCouponTip();
        }
        // tipContainer, tipText and tipIcon stay null until showChapterInput picks a cell, so no
        // tag tip is shown before the custom input has been opened.
        if (payDetail != null && payDetail.tag != null && tipContainer != null && tipText != null && tipIcon != null) {
            // All five tag fields must be non-empty. A partly filled tag hides the tip instead of
            // showing the day variant without a night one, or the other way round.
            if (TextUtils.isEmpty(payDetail.tag.tagText)
                    || TextUtils.isEmpty(payDetail.tag.tagFontColor)
                    || TextUtils.isEmpty(payDetail.tag.tagImage)
                    || TextUtils.isEmpty(payDetail.tag.tagFontColorNight)
                    || TextUtils.isEmpty(payDetail.tag.tagImageNight)) {
                tipContainer.setVisibility(GONE);
            } else {
                tipContainer.setVisibility(VISIBLE);
                tipText.setText(payDetail.tag.tagText);
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
                // the tag colors must be valid color strings.
                tipText.setTextColor(Color.parseColor(NightMode.isNightMode() ? payDetail.tag.tagFontColorNight : payDetail.tag.tagFontColor));
                tipIcon.setImageURI(NightMode.isNightMode() ? payDetail.tag.tagImageNight : payDetail.tag.tagImage);
                // Posted to the icon's message queue, so TabWidthRunnable runs after the current
                // work, once the new text and image are set.
                tipIcon.post(new TabWidthRunnable(PayMultiView.this));
            }
        }
        String paySummaryString = buyInfo.title + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                payDetail == null ? 0 : payDetail.freeBeans + "");

        if (totalPriceText != null) {
            totalPriceText.setText(paySummaryString);
        }
        if (submitButton != null) {
            submitButton.setVisibility(VISIBLE);
        }
        updateSubmitButton();
    }

    /**
     * Highlights cell 0 in the night or day scheme. Its main text shows the option's chapter
     * label, or the custom-count label when chapter is null. Its input is focused, and non-empty
     * text is written back with the cursor moved to the end; empty text gets selection 0. Last,
     * the cell's VIP hint gets the NC1 color and the option's saveMoneyText through
     * bindChapterHint.
     */
    public final void applyCell0Selected(BuyChapterInfo.ChapterItem chapter)
    {
        if (NightMode.isNightMode()) {
            if (cell0Container != null) {
                cell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#773214"));
                cell0Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell0SelfLeftText != null) {
                cell0SelfLeftText.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell0SelfInput != null) {
                cell0SelfInput.setFocusable(true);
                cell0SelfInput.requestFocus();
                cell0SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                // Writing the input's own text back replaces its content and then moves the cursor
                // to the end; the empty case only sets the selection, since there is nothing to
                // move past.
                if (!TextUtils.isEmpty(cell0SelfInput.getText())) {
                    cell0SelfInput.setText(cell0SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell0SelfInput);
                } else {
                    cell0SelfInput.setSelection(0);
                }
            }
            if (cell0SelfRightText != null) {
                cell0SelfRightText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell0Container != null) {
                cell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#ff824a"));
                cell0Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell0SelfLeftText != null) {
                cell0SelfLeftText.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell0SelfInput != null) {
                cell0SelfInput.setFocusable(true);
                cell0SelfInput.requestFocus();
                cell0SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell0SelfInput.getText())) {
                    cell0SelfInput.setText(cell0SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell0SelfInput);
                } else {
                    cell0SelfInput.setSelection(0);
                }
            }
            if (cell0SelfRightText != null) {
                cell0SelfRightText.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        // cell0VipText is recolored and rebound after either branch, so it matches the option
        // whether or not night mode is on.
        if (cell0VipText != null) {
            cell0VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterHint(cell0VipText, chapter);
        }
    }

    /**
     * Same highlighting steps as applyCell0Selected, applied to cell 1's views. Cell 1 is the
     * custom cell when there is exactly one option, in which case chapter is null and the
     * custom-count label is shown.
     */
    public final void applyCell1Selected(BuyChapterInfo.ChapterItem chapter)
    {
        if (NightMode.isNightMode()) {
            if (cell1Container != null) {
                cell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell1Text != null) {
                cell1Text.setTextColor(Color.parseColor("#773214"));
                cell1Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeftText != null) {
                cell1SelfLeftText.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell1SelfInput != null) {
                cell1SelfInput.setFocusable(true);
                cell1SelfInput.requestFocus();
                cell1SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                // Only non-empty input is written back. Writing fires the BeansInputWatcher when
                // showChapterInput has attached it to this input.
                if (!TextUtils.isEmpty(cell1SelfInput.getText())) {
                    cell1SelfInput.setText(cell1SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell1SelfInput);
                } else {
                    cell1SelfInput.setSelection(0);
                }
            }
            if (cell1SelfRightText != null) {
                cell1SelfRightText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell1Container != null) {
                cell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell1Text != null) {
                cell1Text.setTextColor(Color.parseColor("#ff824a"));
                cell1Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeftText != null) {
                cell1SelfLeftText.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell1SelfInput != null) {
                cell1SelfInput.setFocusable(true);
                cell1SelfInput.requestFocus();
                cell1SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell1SelfInput.getText())) {
                    cell1SelfInput.setText(cell1SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell1SelfInput);
                } else {
                    cell1SelfInput.setSelection(0);
                }
            }
            if (cell1SelfRightText != null) {
                cell1SelfRightText.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell1VipText != null) {
            cell1VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterHint(cell1VipText, chapter);
        }
    }
    /**
     * Same highlighting steps as applyCell0Selected for cell 2. It is the custom cell when there
     * are two options.
     */
    public final void applyCell2Selected(BuyChapterInfo.ChapterItem chapter)
    {
        if (NightMode.isNightMode()) {
            if (cell2Container != null) {
                cell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#773214"));
                cell2Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeftText != null) {
                cell2SelfLeftText.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell2SelfInput != null) {
                cell2SelfInput.setFocusable(true);
                cell2SelfInput.requestFocus();
                cell2SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell2SelfInput.getText())) {
                    cell2SelfInput.setText(cell2SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell2SelfInput);
                } else {
                    cell2SelfInput.setSelection(0);
                }
            }
            if (cell2SelfRightText != null) {
                cell2SelfRightText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell2Container != null) {
                cell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#ff824a"));
                cell2Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeftText != null) {
                cell2SelfLeftText.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell2SelfInput != null) {
                cell2SelfInput.setFocusable(true);
                cell2SelfInput.requestFocus();
                cell2SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell2SelfInput.getText())) {
                    cell2SelfInput.setText(cell2SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell2SelfInput);
                } else {
                    cell2SelfInput.setSelection(0);
                }
            }
            if (cell2SelfRightText != null) {
                cell2SelfRightText.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell2VipText != null) {
            cell2VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterHint(cell2VipText, chapter);
        }
    }
    /**
     * Same highlighting steps as applyCell0Selected for cell 3. It is the custom cell when there
     * are three options.
     */
    public final void applyCell3Selected(BuyChapterInfo.ChapterItem chapter)
    {
        if (NightMode.isNightMode()) {
            if (cell3Container != null) {
                cell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#773214"));
                cell3Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeftText != null) {
                cell3SelfLeftText.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell3SelfInput != null) {
                cell3SelfInput.setFocusable(true);
                cell3SelfInput.requestFocus();
                cell3SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell3SelfInput.getText())) {
                    cell3SelfInput.setText(cell3SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell3SelfInput);
                } else {
                    cell3SelfInput.setSelection(0);
                }
            }
            if (cell3SelfRightText != null) {
                cell3SelfRightText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell3Container != null) {
                cell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#ff824a"));
                cell3Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeftText != null) {
                cell3SelfLeftText.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell3SelfInput != null) {
                cell3SelfInput.setFocusable(true);
                cell3SelfInput.requestFocus();
                cell3SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell3SelfInput.getText())) {
                    cell3SelfInput.setText(cell3SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell3SelfInput);
                } else {
                    cell3SelfInput.setSelection(0);
                }
            }
            if (cell3SelfRightText != null) {
                cell3SelfRightText.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell3VipText != null) {
            cell3VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterHint(cell3VipText, chapter);
        }
    }
    /**
     * Shows the purchase cells for the given info, reports their exposure and restores the previous selection.
     */
    public final void bindBuyInfo(BuyChapterInfo info) {
        // A null argument leaves buyInfo and every view as they were.
        if (info == null) {
            return;
        }
        buyInfo = info;
        // An empty chapter list still replaces buyInfo but changes no view and selects nothing.
        if (info.chapters != null && info.chapters.size() > 0) {
            int size = info.chapters.size();
            List<BuyChapterInfo.ChapterItem> chapters = info.chapters;
            // With n options, cells 0 to n are shown: cells 0 to n-1 are the fixed options, and
            // cell n is the custom cell that selectChapter opens for input. For example, n = 2
            // shows cells 0, 1 and 2. The rest become INVISIBLE so they keep their slots, and a
            // size above 4 leaves every visibility as it was.
            switch (size) {
                case 1:
                    if (cell0Container != null) {
                        cell0Container.setVisibility(VISIBLE);
                        if (cell0Text != null) {
                            cell0Text.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell0SelfContainer != null) {
                            cell0SelfContainer.setVisibility(GONE);
                        }
                    }

                    if (cell1Container != null) {
                        cell1Container.setVisibility(VISIBLE);
                        if (cell1Text != null) {
                            cell1Text.setVisibility(VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell1SelfContainer != null) {
                            cell1SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell2Container != null) {
                        cell2Container.setVisibility(INVISIBLE);
                    }
                    if (cell3Container != null) {
                        cell3Container.setVisibility(INVISIBLE);
                    }
                    if (cell4Container != null) {
                        cell4Container.setVisibility(INVISIBLE);
                    }
                    break;
                case 2:
                    if (cell0Container != null) {
                        cell0Container.setVisibility(VISIBLE);
                        if (cell0Text != null) {
                            cell0Text.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell0SelfContainer != null) {
                            cell0SelfContainer.setVisibility(GONE);
                        }
                    }

                    if (cell1Container != null) {
                        cell1Container.setVisibility(VISIBLE);
                        if (cell1Text != null) {
                            cell1Text.setVisibility(VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell1SelfContainer != null) {
                            cell1SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell2Container != null) {
                        cell2Container.setVisibility(VISIBLE);
                        if (cell2Text != null) {
                            cell2Text.setVisibility(VISIBLE);
                        }
                        if (cell2TextContainer != null) {
                            cell2TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell2SelfContainer != null) {
                            cell2SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell3Container != null) {
                        cell3Container.setVisibility(INVISIBLE);
                    }
                    if (cell4Container != null) {
                        cell4Container.setVisibility(INVISIBLE);
                    }
                    break;
                case 3:
                    if (cell0Container != null) {
                        cell0Container.setVisibility(VISIBLE);
                        if (cell0Text != null) {
                            cell0Text.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell0SelfContainer != null) {
                            cell0SelfContainer.setVisibility(GONE);
                        }
                    }

                    if (cell1Container != null) {
                        cell1Container.setVisibility(VISIBLE);
                        if (cell1Text != null) {
                            cell1Text.setVisibility(VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell1SelfContainer != null) {
                            cell1SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell2Container != null) {
                        cell2Container.setVisibility(VISIBLE);
                        if (cell2Text != null) {
                            cell2Text.setVisibility(VISIBLE);
                        }
                        if (cell2TextContainer != null) {
                            cell2TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell2SelfContainer != null) {
                            cell2SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell3Container != null) {
                        cell3Container.setVisibility(VISIBLE);
                        if (cell3Text != null) {
                            cell3Text.setVisibility(VISIBLE);
                        }
                        if (cell3TextContainer != null) {
                            cell3TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell3SelfContainer != null) {
                            cell3SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell4Container != null) {
                        cell4Container.setVisibility(INVISIBLE);
                    }
                    break;
                case 4:
                    if (cell0Container != null) {
                        cell0Container.setVisibility(VISIBLE);
                        if (cell0Text != null) {
                            cell0Text.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell0SelfContainer != null) {
                            cell0SelfContainer.setVisibility(GONE);
                        }
                    }

                    if (cell1Container != null) {
                        cell1Container.setVisibility(VISIBLE);
                        if (cell1Text != null) {
                            cell1Text.setVisibility(VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell1SelfContainer != null) {
                            cell1SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell2Container != null) {
                        cell2Container.setVisibility(VISIBLE);
                        if (cell2Text != null) {
                            cell2Text.setVisibility(VISIBLE);
                        }
                        if (cell2TextContainer != null) {
                            cell2TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell2SelfContainer != null) {
                            cell2SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell3Container != null) {
                        cell3Container.setVisibility(VISIBLE);
                        if (cell3Text != null) {
                            cell3Text.setVisibility(VISIBLE);
                        }
                        if (cell3TextContainer != null) {
                            cell3TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell3SelfContainer != null) {
                            cell3SelfContainer.setVisibility(GONE);
                        }
                    }
                    if (cell4Container != null) {
                        cell4Container.setVisibility(VISIBLE);
                        if (cell4Text != null) {
                            cell4Text.setVisibility(VISIBLE);
                        }
                        if (cell4TextContainer != null) {
                            cell4TextContainer.setVisibility(VISIBLE);
                        }
                        if (cell4SelfContainer != null) {
                            cell4SelfContainer.setVisibility(GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
            // One exposure is reported for the custom entry, then one per non-null option. The
            // "_vip" suffix is added when ReaderState reports auto play.
            boolean isBuyAutoState = ReaderState.getInstance().isAutoPlay();

            TtsReaderStats.getInstance().reportPurchaseShowWithSource(isBuyAutoState ?
                    "userdefined_chapters_vip" : "userdefined_chapters");

            for (int i = 0; i < size; i++) {
                BuyChapterInfo.ChapterItem item = chapters.get(i);
                if (item != null) {
                    String buySource = null;
                    // Options covering up to 100 chapters are reported by their count and larger
                    // ones as "left_chapters". For example, chapterInfo 20 during auto play gives
                    // "20_chapters_vip".
                    if (item.chapterInfo <= 100) {
                        buySource = item.chapterInfo + "_chapters";
                    } else {
                        buySource = "left_chapters";
                    }

                    if (isBuyAutoState) {
                        buySource = buySource + "_vip";
                    }
                    TtsReaderStats.getInstance().reportPurchaseShowWithSource(buySource);
                }
                // A null option is still skipped after the exposure step, so it leaves its cell's
                // text and hint as they were.
                TextView vipHintView = null;
                if (item == null) {
                    continue;
                }
                // Only indices 0 to 3 occur while the size is at most 4. Any other index leaves
                // vipHintView null, which bindChapterHint ignores.
                switch (i) {
                    case 0:
                        if (cell0Text != null) {
                            cell0Text.setText(item.chapter);
                        }
                        vipHintView = cell0VipText;
                        break;
                    case 1:
                        if (cell1Text != null) {
                            cell1Text.setText(item.chapter);
                        }
                        vipHintView = cell1VipText;
                        break;
                    case 2:
                        if (cell2Text != null) {
                            cell2Text.setText(item.chapter);
                        }
                        vipHintView = cell2VipText;
                        break;
                    case 3:
                        if (cell3Text != null) {
                            cell3Text.setText(item.chapter);
                        }
                        vipHintView = cell3VipText;
                        break;
                    default:
                        break;
                }
                bindChapterHint(vipHintView, item);
            }
            for (int i = 0; i < size; i++) {
                BuyChapterInfo.ChapterItem item = chapters.get(i);
                // A tag is shown only when all five of its fields are non-empty; otherwise the
                // container keeps its current visibility.
                boolean needShowTag = (item != null && item.tag != null
                        && !TextUtils.isEmpty(item.tag.dayColor)
                        && !TextUtils.isEmpty(item.tag.text)
                        && !TextUtils.isEmpty(item.tag.nightColor)
                        && !TextUtils.isEmpty(item.tag.nightIcon)
                        && !TextUtils.isEmpty(item.tag.dayIcon));
                if (!needShowTag) {
                    continue;
                }
                switch (i) {
                    case 0:
                        // cell0TagContainer is used without a null check, unlike the text and icon
                        // next to it.
                        cell0TagContainer.setVisibility(VISIBLE);
                        if (cell0TagText != null) {
                            cell0TagText.setText(chapters.get(i).tag.text);
                            cell0TagText.setTextColor(Color.parseColor(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightColor : chapters.get(i).tag.dayColor));
                        }
                        if (cell0TagIcon != null) {
                            cell0TagIcon.setImageURI(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightIcon : chapters.get(i).tag.dayIcon);
                            // Each cell's icon posts its own runnable with this view, and it runs
                            // after the image URI and text are set.
                            cell0TagIcon.post(new MinWidthRunnable(PayMultiView.this));
                        }
                        break;
                    case 1:
                        cell1TagContainer.setVisibility(VISIBLE);
                        if (cell1TagText != null) {
                            cell1TagText.setText(chapters.get(i).tag.text);
                            cell1TagText.setTextColor(Color.parseColor(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightColor : chapters.get(i).tag.dayColor));
                        }
                        if (cell1TagIcon != null) {
                            cell1TagIcon.setImageURI(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightIcon : chapters.get(i).tag.dayIcon);
                            cell1TagIcon.post(new PayMultiViewWidthSyncB(PayMultiView.this));
                        }
                        break;
                    case 2:
                        cell2TagContainer.setVisibility(VISIBLE);
                        if (cell2TagText != null) {
                            cell2TagText.setText(chapters.get(i).tag.text);
                            cell2TagText.setTextColor(Color.parseColor(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightColor : chapters.get(i).tag.dayColor));
                        }
                        if (cell2TagIcon != null) {
                            cell2TagIcon.setImageURI(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightIcon : chapters.get(i).tag.dayIcon);
                            cell2TagIcon.post(new PayMultiViewWidthSyncC(PayMultiView.this));
                        }
                        break;
                    case 3:
                        cell3TagContainer.setVisibility(VISIBLE);
                        if (cell3TagText != null) {
                            cell3TagText.setText(chapters.get(i).tag.text);
                            cell3TagText.setTextColor(Color.parseColor(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightColor : chapters.get(i).tag.dayColor));
                        }
                        if (cell3TagIcon != null) {
                            cell3TagIcon.setImageURI(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightIcon : chapters.get(i).tag.dayIcon);
                            cell3TagIcon.post(new PayMultiViewWidthSyncD(PayMultiView.this));
                        }
                        break;
                    case 4:
                        cell4TagContainer.setVisibility(VISIBLE);
                        if (cell4TagText != null) {
                            cell4TagText.setText(chapters.get(i).tag.text);
                            cell4TagText.setTextColor(Color.parseColor(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightColor : chapters.get(i).tag.dayColor));
                        }
                        if (cell4TagIcon != null) {
                            cell4TagIcon.setImageURI(NightMode.isNightMode()
                                    ? chapters.get(i).tag.nightIcon : chapters.get(i).tag.dayIcon);
                            cell4TagIcon.post(new PayMultiViewWidthSyncA(PayMultiView.this));
                        }
                        break;
                    default:
                        break;
                }
            }
            // restore the previously selected cell and its custom chapter count
            int defaultIndex = selectedCellIndex;
            // A selection is restored only when the saved count lies in [0, info.status). For
            // example, a saved 12 with status 50 puts "--" in the total, writes "12" into the
            // cell's input, sets customChapterCount to 12 and calls onPriceChanged(12).
            if (defaultIndex >= 0) {
                if (savedChapterIndex >= 0 && savedChapterIndex < info.status) {
                    setPriceText("--");
                    // Writing the count into the input fires the BeansInputWatcher, which
                    // showChapterInput attaches just before setText.
                    showChapterInput(defaultIndex, String.valueOf(savedChapterIndex));
                    if (activeController != null) {
                        customChapterCount = savedChapterIndex;
                        activeController.onPriceChanged(customChapterCount);
                    }
                }
            } else {
                // With no earlier selection, cell 0 is the default. That is the first fixed
                // option, since the list is non-empty here.
                defaultIndex = 0;
            }
            // When defaultIndex points at a custom cell, selectChapter calls showChapterInput with
            // "", which writes nothing, so a count restored above survives. When it points at a
            // fixed cell, selectChapter resets customChapterCount to 0.
            selectChapter(defaultIndex, true);
            // The coupon tip follows the selected option's discount, and falls back to
            // payDetail.detail only when no fixed option is selected.
            BuyDetail couponDetail = null;
            if (selectedChapter != null) {
                couponDetail = selectedChapter.discount;
            } else if (payDetail != null) {
                couponDetail = payDetail.detail;
            }
            if (couponDetail != null) {
                if (couponTipText != null) {
                    couponTipText.setVisibility(View.VISIBLE);
                }
                if (couponArrowIcon != null) {
                    couponArrowIcon.setVisibility(View.VISIBLE);
                }
            } else {
                hideCouponTip();
            }
        }
    }
    /**
     * Selects cellIndex and redraws the panel. Indices below the option count choose a fixed
     * option and enable submit. The index at or past the count opens the custom input and disables
     * submit until refreshPayState enables it again. cellIndex must be non-negative, because
     * negative values pass the fixed-option test and index into the list. selected controls only
     * the extra exposure stat for fixed options; the click stat is always reported.
     */
    public final void selectChapter(int cellIndex, boolean selected)
    {
        if (buyInfo == null
                || buyInfo.chapters == null) {
            return;
        } else if (buyInfo.chapters.size() == 0) {
            return;
        }

        // Resetting every cell first means only the highlight applied at the end differs from the
        // unselected look.
        applyBuyTypeColors(NightMode.isNightMode(), BuyType.MUTIBUY);
        // Only cells 1 to 4 need their custom area closed, because showChapterInput has no case
        // for cell 0 and never opens its input.
        if (cell1Container != null) {
            if (cell1Text != null) {
                cell1Text.setVisibility(VISIBLE);
            }
            if (cell1TextContainer != null) {
                cell1TextContainer.setVisibility(VISIBLE);
            }
            if (cell1SelfContainer != null) {
                cell1SelfContainer.setVisibility(GONE);
                if (cell1SelfInput != null) {
                    cell1SelfInput.removeTextChangedListener(textWatcher);
                }
            }
        }
        if (cell2Container != null) {
            if (cell2Text != null) {
                cell2Text.setVisibility(VISIBLE);
            }
            if (cell2TextContainer != null) {
                cell2TextContainer.setVisibility(VISIBLE);
            }
            if (cell2SelfContainer != null) {
                cell2SelfContainer.setVisibility(GONE);
                if (cell2SelfInput != null) {
                    cell1SelfInput.removeTextChangedListener(textWatcher);
                }
            }
        }
        if (cell3Container != null) {
            if (cell3Text != null) {
                cell3Text.setVisibility(VISIBLE);
            }
            if (cell3TextContainer != null) {
                cell3TextContainer.setVisibility(VISIBLE);
            }
            if (cell3SelfContainer != null) {
                cell3SelfContainer.setVisibility(GONE);
                if (cell3SelfInput != null) {
                    cell1SelfInput.removeTextChangedListener(textWatcher);
                }
            }
        }
        if (cell4Container != null) {
            if (cell4Text != null) {
                cell4Text.setVisibility(VISIBLE);
            }
            if (cell4TextContainer != null) {
                cell4TextContainer.setVisibility(VISIBLE);
            }
            if (cell4SelfContainer != null) {
                cell4SelfContainer.setVisibility(GONE);
                if (cell4SelfInput != null) {
                    cell1SelfInput.removeTextChangedListener(textWatcher);
                }
            }
        }

        int size = buyInfo.chapters.size();
        selectedChapter = null;
        boolean isBuyAutoState = ReaderState.getInstance().isAutoPlay();
        if (cellIndex < size) {
            if (cellIndex != buyInfo.chapters.size()) {
                // The custom cell's index equals the option count, so this clears focus from that
                // cell's input. For example, with 3 options cell3SelfInput loses focus.
                switch (buyInfo.chapters.size()) {
                    case 1:
                        if (cell1SelfInput != null) {
                            cell1SelfInput.clearFocus();
                        }
                        break;
                    case 2:
                        if (cell2SelfInput != null) {
                            cell2SelfInput.clearFocus();
                        }
                        break;
                    case 3:
                        if (cell3SelfInput != null) {
                            cell3SelfInput.clearFocus();
                        }
                        break;
                    case 4:
                        if (cell4SelfInput != null) {
                            cell4SelfInput.clearFocus();
                        }
                        break;
                }
            }
            // A fixed choice discards any typed count, so refreshPayState stays inactive until a
            // new count is entered.
            customChapterCount = 0;
            if (submitButton != null) {
                submitButton.setEnabled(true);
            }
            selectedChapter = buyInfo.chapters.get(cellIndex);
            // When affordable is 1, the bean area shows the affordable total and hides the
            // recharge line. Otherwise it shows the self-total and a recharge line built from the
            // option's needPayChargeBeans.
            if (selectedChapter.affordable == 1) {
                if (beanAreaLayout != null) {
                    beanAreaLayout.setVisibility(View.VISIBLE);
                    if (selfTotalText != null) {
                        selfTotalText.setVisibility(View.VISIBLE);
                        String selfTotalString =
                                String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                                (buyInfo.totalChapters + ""));
                        if (selfTotalText != null) {
                            selfTotalText.setText(selfTotalString);
                        }
                        if (selfChargeText != null) {
                            selfChargeText.setVisibility(INVISIBLE);
                        }
                    }
                }
                if (submitButton != null) {
                    submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                    if (selected) {
                        TtsReaderStats.getInstance().reportPurchaseShowWithSource(isBuyAutoState ?
                                "buy_chapters_vip" : "buy_chapters");
                    }
                }
            } else {
                if (beanAreaLayout != null) {
                    beanAreaLayout.setVisibility(View.VISIBLE);
                }
                if (selfTotalText != null) {
                    String selfTotalString = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                            buyInfo.totalChapters + "");
                    if (selfTotalText != null) {
                        selfTotalText.setText(selfTotalString);
                    }
                    String selfChargeString = String.format(getContext().getString(
                            R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                            (selectedChapter.needPayChargeBeans + ""));
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(VISIBLE);
                        selfChargeText.setText(selfChargeString);
                    }
                }
                if (submitButton != null) {
                    submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
                    if (selected) {
                        TtsReaderStats.getInstance().reportPurchaseShowWithSource(isBuyAutoState ?
                                "charge_buy_vip" : "charge_buy");
                    }
                }
            }

            // Built with the same naming as the exposure stats in bindBuyInfo, then reported as a
            // click.
            String buySource = null;
            if (selectedChapter.chapterInfo <= 100) {
                buySource = selectedChapter.chapterInfo + "_chapters";
            } else {
                buySource = "left_chapters";
            }

            if (isBuyAutoState) {
                buySource = buySource + "_vip";
            }

            TtsReaderStats.getInstance().reportPurchaseClick(buySource);
        } else {
            // An empty chapterNumber leaves the input's current text in place. Submit stays
            // disabled until refreshPayState runs for a matching payDetail.
            showChapterInput(cellIndex, "");
            hideCouponTip();
            if (submitButton != null) {
                submitButton.setEnabled(false);
            }

            TtsReaderStats.getInstance().reportPurchaseClick(isBuyAutoState ?
                    "userdefined_chapters_vip" : "userdefined_chapters");
        }
        // selectedChapter is null for the custom cell, so the total shows 0 until priced.
        setNeedPay(selectedChapter);
        switch (cellIndex) {
            case 0: {
                applyCell0Selected(selectedChapter);
                break;
            }
            case 1: {
                applyCell1Selected(selectedChapter);
                break;
            }
            case 2: {
                applyCell2Selected(selectedChapter);
                break;
            }
            case 3: {
                applyCell3Selected(selectedChapter);
                break;
            }
            case 4: {
                applyCell4Selected(selectedChapter);
                break;
            }

        }
        // Cell 4's tag badge is hidden whenever any lower cell is chosen, even though bindBuyInfo
        // may have shown it.
        if (cellIndex < 4) {
            cell4TagContainer.setVisibility(GONE);
        }
        // showChapterInput also records the index, but this assignment covers fixed cells and
        // indices it has no case for.
        selectedCellIndex = cellIndex;
    }

    /**
     * Highlights cell 4 with the same steps as the other cells, with two differences. The left and
     * right texts take the main text's color instead of a separate accent. When the input is
     * empty, the recharge line is hidden.
     */
    public final void applyCell4Selected(BuyChapterInfo.ChapterItem chapter) {
        if (NightMode.isNightMode()) {
            if (cell4Container != null) {
                cell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#773214"));
                cell4Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                        R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeftText != null) {
                cell4SelfLeftText.setTextColor(Color.parseColor("#773214"));
            }
            if (cell4SelfInput != null) {
                cell4SelfInput.setFocusable(true);
                cell4SelfInput.requestFocus();
                cell4SelfInput.setTextColor(Color.parseColor("#666666"));
                if (!TextUtils.isEmpty(cell4SelfInput.getText())) {
                    cell4SelfInput.setText(cell4SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell4SelfInput);
                } else {
                    // An empty custom count has nothing to charge, so the recharge line is made
                    // INVISIBLE while keeping its space.
                    cell4SelfInput.setSelection(0);
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(View.INVISIBLE);
                    }
                }

            }
            if (cell4SelfRightText != null) {
                cell4SelfRightText.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (cell4Container != null) {
                cell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#ff824a"));
                cell4Text.setText(chapter != null ?
                        chapter.chapter + "" : getContext().getResources().getString(
                        R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeftText != null) {
                cell4SelfLeftText.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell4SelfInput != null) {
                cell4SelfInput.setFocusable(true);
                cell4SelfInput.requestFocus();
                cell4SelfInput.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(cell4SelfInput.getText())) {
                    cell4SelfInput.setText(cell4SelfInput.getText());
                    TextBuilder.moveCursorToEnd(cell4SelfInput);
                } else {
                    cell4SelfInput.setSelection(0);
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (cell4SelfRightText != null) {
                cell4SelfRightText.setTextColor(Color.parseColor("#ff824a"));
            }
        }
        if (cell4VipText != null) {
            cell4VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterHint(cell4VipText, chapter);
        }
    }

    /**
     * Replaces a cell's count text with its custom input, points the tip fields at that cell's tag
     * views, attaches the BeansInputWatcher, writes chapterNumber when it is non-empty, focuses
     * the input and asks FastClickGuard.showKeyboard to open the keyboard. Cell 0 and unknown
     * indices change no view but still update selectedCellIndex.
     */
    public final void showChapterInput(int cell, String chapterNumber)
    {
        switch (cell) {
            case 1: {
                if (cell1Container != null) {
                    if (cell1Text != null) {
                        cell1Text.setVisibility(GONE);
                    }
                    if (cell1SelfContainer != null) {
                        cell1SelfContainer.setVisibility(VISIBLE);
                        // Retargets the tip fields, so hideTipView and refreshPayState act on the
                        // tag of the cell now taking input.
                        tipContainer = cell1TagContainer;
                        tipText = cell1TagText;
                        tipIcon = cell1TagIcon;
                        if (cell1SelfInput != null) {
                            // Removing before adding keeps one registration of the watcher on this
                            // input when the same cell is opened repeatedly.
                            cell1SelfInput.removeTextChangedListener(textWatcher);
                            cell1SelfInput.addTextChangedListener(textWatcher);
                            cell1SelfInput.setFocusable(true);
                            if (!TextUtils.isEmpty(chapterNumber)) {
                                // In cell 1 the text is written before focus is requested; in
                                // cells 2 to 4 it is written after. In both orders the watcher is
                                // attached before setText, so it sees the value.
                                cell1SelfInput.setText(chapterNumber);
                            }
                            cell1SelfInput.requestFocus();
                            FastClickGuard.showKeyboard(cell1SelfInput.getContext(), cell1SelfInput);
                        }
                    }
                }
                break;
            }
            case 2: {
                if (cell2Container != null) {
                    if (cell2Text != null) {
                        cell2Text.setVisibility(GONE);
                    }
                    if (cell2SelfContainer != null) {
                        cell2SelfContainer.setVisibility(VISIBLE);
                        tipContainer = cell2TagContainer;
                        tipText = cell2TagText;
                        tipIcon = cell2TagIcon;
                        // Cell 2 also requires cell2Text to be non-null before it attaches the
                        // watcher and writes text.
                        if (cell2SelfInput != null && cell2Text != null) {
                            cell2SelfInput.removeTextChangedListener(textWatcher);
                            cell2SelfInput.addTextChangedListener(textWatcher);
                            cell2SelfInput.setFocusable(true);
                            cell2SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(chapterNumber)) {
                                cell2SelfInput.setText(chapterNumber);
                            }
                            FastClickGuard.showKeyboard(cell2SelfInput.getContext(), cell2SelfInput);
                        }
                    }
                }
                break;
            }
            case 3: {
                if (cell3Container != null) {
                    if (cell3Text != null) {
                        cell3Text.setVisibility(GONE);
                    }
                    if (cell3SelfContainer != null) {
                        cell3SelfContainer.setVisibility(VISIBLE);
                        tipContainer = cell3TagContainer;
                        tipText = cell3TagText;
                        tipIcon = cell3TagIcon;
                        if (cell3SelfInput != null) {
                            cell3SelfInput.removeTextChangedListener(textWatcher);
                            cell3SelfInput.addTextChangedListener(textWatcher);
                            cell3SelfInput.setFocusable(true);
                            cell3SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(chapterNumber)) {
                                cell3SelfInput.setText(chapterNumber);
                            }
                            FastClickGuard.showKeyboard(cell3SelfInput.getContext(), cell3SelfInput);
                        }
                    }
                }
                break;
            }
            case 4: {
                if (cell4Container != null) {
                    if (cell4Text != null) {
                        cell4Text.setVisibility(GONE);
                    }
                    if (cell4SelfContainer != null) {
                        cell4SelfContainer.setVisibility(VISIBLE);
                        tipContainer = cell4TagContainer;
                        tipText = cell4TagText;
                        tipIcon = cell4TagIcon;
                        if (cell4SelfInput != null) {
                            cell4SelfInput.removeTextChangedListener(textWatcher);
                            cell4SelfInput.addTextChangedListener(textWatcher);
                            cell4SelfInput.setFocusable(true);
                            cell4SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(chapterNumber)) {
                                cell4SelfInput.setText(chapterNumber);
                            }
                            FastClickGuard.showKeyboard(cell4SelfInput.getContext(), cell4SelfInput);
                        }
                    }
                }
                break;
            }
        }
        selectedCellIndex = cell;
    }

    /**
     * INVISIBLE keeps the coupon row's space, so nearby views stay in place when the tip is
     * hidden.
     */
    public final void hideCouponTip()
    {
        if (couponTipText != null) {
            couponTipText.setVisibility(View.INVISIBLE);
        }
        if (couponArrowIcon != null) {
            couponArrowIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The image's click goes through a PayMultiViewClickForwarder built with this view. The
     * listener from setOnBackIconClickListener is reachable through getBackClickListener.
     */
    public void setBackImageView(ImageView image) {
        backImageView = image;
        backImageView.setOnClickListener(new PayMultiViewClickForwarder(this));
    }


    /**
     * The controller created in the constructor; every PayPreviewView built here receives this
     * same instance.
     */
    public static ChapterPurchaseListener getBuyController(PayMultiView view) {
        return view.buyController;
    }

    /**
     * The last index passed to selectChapter or showChapterInput, or -1 before either has run.
     */
    public static int getSelectedCellIndex(PayMultiView view) {
        return view.selectedCellIndex;
    }
}
