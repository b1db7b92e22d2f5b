/*
 * Builds and drives a bottom-sheet popup for buying novel chapters, with four panels: an account
 * summary, a discount breakdown, a multi-chapter buy list ending in a custom-count input cell, and
 * a list of recharge tiers. showPanel inflates the requested panel into popupRoot, moves its root
 * into the popup's container, themes it and animates it in, and shows the popup only when no panel
 * is being stacked over another. bindPayInfo and bindHalfBuyInfo fill the cells from data beans.
 * selectChapter, selectMutiCell and selectHalfCell move the highlight by letting applyTheme reset
 * every cell of a panel before styling the chosen one. The discountOpened and halfBuyOpened flags
 * mark a panel opened on top of the multi-buy panel, which switches its animations and swaps its
 * close icon for a back arrow. Listener classes created here reach the shared state through the
 * static accessors at the end.
 */
package app.novel.pay.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import ad.data.bean.BeanProduct;
import ad.data.bean.BuyChapterInfo;
import ad.data.bean.BuyDetail;
import ad.data.bean.BuyInfo;
import ad.data.bean.ChapterInfo;
import ad.data.bean.Product;
import ad.data.bean.TagStyle;
import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.novel.detail.NovelLog;
import app.novel.offline.FastClickGuard;
import app.theme.NightMode;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;
import novel.util.NovelUtils;
import app.util.text.builder.TextBuilder;

import java.util.ArrayList;

/**
 * One instance owns the popup window and every panel's views. All fields are public and are also
 * exposed through static accessors, so the selection indices, open flags and view references set
 * here are read and written by the listener and runnable classes created in this class.
 */
public class PayPreviewView implements View.OnClickListener, PopupDismissListener, PopupActionListener {

    /**
     * Created in the constructor over the fragment root. showPanel shows it at the bottom only
     * while it is not already showing.
     */
    public PayPopupWindow popup;
    /**
     * Root view of the popup. Each init*View method moves its panel root in here, and the fade-in
     * and fade-out animations run on it.
     */
    public ViewGroup container;
    /**
     * Parent handed to VipBannerView in bindPayInfo, separate from the container that holds the
     * panels.
     */
    public ViewGroup popupContainer;
    /**
     * inflateLayout passes attachToRoot true, so LayoutInflater.inflate returns popupRoot itself
     * rather than the new layout. The init methods therefore search popupRoot for the freshly
     * inflated panel root.
     */
    public View inflatedView;

    //for account
    public View accountView;
    public TextView accountTitle;

    /**
     * The four corner labels are filled in showPanel from the account details map under the keys
     * "left-up", "left-bottom", "right-up" and "right-bottom".
     */
    public TextView accountLeftUp;
    public TextView accountLeftBottom;
    public TextView accountRightUp;
    public TextView accountRightBottom;
    public TextView accountSumDesc;

    //for discount
    public boolean discountOpened = false;
    /**
     * Root of the discount panel. When discountOpened is true (set by the coupon-detail click), it
     * slides in from the right over the multi-buy panel instead of rising from the bottom.
     */
    public View discountView;
    public View discountBack;
    public ImageView discountBackIcon;
    public TextView discountTitle;
    public ImageView discountDetailIcon;
    public View discountClose;
    public ImageView discountCloseIcon;
    /**
     * Four slots, one per discount row line0 to line3 of the layout. showPanel fills at most this
     * many rows and skips any detail rows past the fourth.
     */
    public TextView[] discountLineDescArray = new TextView[4];
    public TextView[] discountLineBeanArray = new TextView[4];
    public TextView[] discountDoc1Array = new TextView[4];
    public TextView[] discountDoc2Array = new TextView[4];
    public TextView[] discountTagTextArray = new TextView[4];
    public NovelContainerImageView[] discountTagIcons = new NovelContainerImageView[4];
    public View discountDivider;
    public TextView discountSumDesc;
    public TextView discountSumBean;
    public TextView discountSaveAll;

    //for mutibuy
    public View buyMutiView;
    /**
     * Header views of the multi-buy panel. applyTheme dereferences them without null checks
     * whenever buyMutiView exists.
     */
    public ImageView buyMutiCloseIcon;
    public TextView buyMutiTitle;
    public TextView buyMutiTotalPrice;
    /**
     * Tip and arrow that open the discount panel. They are made VISIBLE only when the current
     * option carries discount details, and hideCouponDetailTip sets them INVISIBLE.
     */
    public TextView couponDetailTip;
    public ImageView couponDetailArrow;

    /**
     * Holds selfTotal and selfCharge. selfCharge is shown only when a recharge is needed, that is
     * when the chosen chapter is not affordable or buyInfo.chargeBeans is not 1.
     */
    public View selfBeanArea;
    public TextView selfTotal;
    public TextView selfCharge;
    /**
     * Each of the five multi-buy cells has the same view set. TextContainer shows the preset
     * count. Container holds SelfLeft, SelfInput and SelfRight for a typed count and is GONE until
     * selectMutiCell turns the cell into input mode. VipText shows the chapter's saveMoneyText,
     * and VipSelfText gets text from setHintText.
     */
    public View muti0Cell;
    public View muti0TextContainer;
    public TextView muti0Text;
    public TextView muti0VipText;
    public View muti0Container;
    public TextView muti0SelfLeft;
    public TextView muti0SelfRight;
    public TextView muti0VipSelfText;
    public View muti1Cell;
    public View muti1TextContainer;
    public TextView muti1Text;
    public TextView muti1VipText;
    public View muti1Container;
    public TextView muti1SelfLeft;
    public TextView muti1SelfRight;
    public TextView muti1VipSelfText;
    public View muti2Cell;
    public View muti2TextContainer;
    public TextView muti2Text;
    public TextView muti2VipText;
    public View muti2Container;
    public TextView muti2SelfLeft;
    public TextView muti2SelfRight;
    public TextView muti2VipSelfText;
    public View muti3Cell;
    public View muti3TextContainer;
    public TextView muti3Text;
    public TextView muti3VipText;
    public View muti3Container;
    public TextView muti3SelfLeft;
    public TextView muti3SelfRight;
    public TextView muti3VipSelfText;
    public View muti4Cell;
    public View muti4TextContainer;
    public TextView muti4Text;
    public TextView muti4VipText;
    public View muti4Container;
    public TextView muti4SelfLeft;
    public TextView muti4SelfRight;
    public TextView muti4VipSelfText;
    /**
     * Only the input of the cell last passed to selectMutiCell carries selfTextWatcher.
     * selectChapter detaches the watcher from inputs 1 to 4 before each new selection.
     */
    public EditText muti0SelfInput;
    public EditText muti1SelfInput;
    public EditText muti2SelfInput;
    public EditText muti3SelfInput;
    public EditText muti4SelfInput;

    /**
     * Uses cellClickListener, not this class, as its click listener. selectChapter enables or
     * disables it, and its current text is what reportSubmitLabel compares a new label against.
     */
    public Button payButton;
    /**
     * Shows payInfo.message through showCouponTip. It is hidden with INVISIBLE, so its layout
     * space stays reserved.
     */
    public TextView payCouponTip;
    /**
     * A cell's tag container is shown by bindPayInfo only when that chapter's tag has all five
     * fields. selectChapter hides muti4's container again whenever a cell below index 4 is
     * selected.
     */
    public View muti0TagContainer;
    public TextView muti0TagText;
    public NovelContainerImageView muti0TagIcon;
    public View muti1TagContainer;
    public TextView muti1TagText;
    public NovelContainerImageView muti1TagIcon;
    public View muti2TagContainer;
    public TextView muti2TagText;
    public NovelContainerImageView muti2TagIcon;
    public View muti3TagContainer;
    public TextView muti3TagText;
    public NovelContainerImageView muti3TagIcon;
    public View muti4TagContainer;
    public TextView muti4TagText;
    public NovelContainerImageView muti4TagIcon;

    //for half buy
    public boolean halfBuyOpened = false;
    /**
     * Root of the recharge-tier panel. halfBuyOpened decides whether it slides in from the right
     * with a back arrow or rises from the bottom with a close icon.
     */
    public View halfBuyView;
    public View halfTopLayout;
    public View halfBackLayout;
    public TextView halfTopOperation;
    public ImageView halfBackIcon;
    public ImageView halfCloseIcon;
    public TextView halfTitle;
    public View halfBottomContainer;
    public View halfAccountContainer;
    public ImageView halfBottomIcon;
    public TextView halfBottomText;
    /**
     * Six tier cells for product indexes 0 to 5. bindHalfBuyInfo fills cell n only when the
     * product list has more than n entries, and products past the sixth are not shown.
     */
    public View halfCell0Container;
    public TextView halfCell0Text;
    public TextView halfCell0Price;
    public View halfCell0TagContainer;
    public TextView halfCell0TagText;
    public NovelContainerImageView halfCell0TagIcon;
    public View halfCell1Container;
    public TextView halfCell1Text;
    public TextView halfCell1Price;
    public View halfCell1TagContainer;
    public TextView halfCell1TagText;
    public NovelContainerImageView halfCell1TagIcon;
    public View halfCell2Container;
    public TextView halfCell2Text;
    public TextView halfCell2Price;
    public View halfCell2TagContainer;
    public TextView halfCell2TagText;
    public NovelContainerImageView halfCell2TagIcon;
    public View halfCell3Container;
    public TextView halfCell3Text;
    public TextView halfCell3Price;
    public View halfCell3TagContainer;
    public TextView halfCell3TagText;
    public NovelContainerImageView halfCell3TagIcon;
    public View halfCell4Container;
    public TextView halfCell4Text;
    public TextView halfCell4Price;
    public View halfCell4TagContainer;
    public TextView halfCell4TagText;
    public NovelContainerImageView halfCell4TagIcon;
    public View halfCell5Container;
    public TextView halfCell5Text;
    public TextView halfCell5Price;
    public View halfCell5TagContainer;
    public TextView halfCell5TagText;
    public NovelContainerImageView halfCell5TagIcon;
    /**
     * selectHalfCell sets it to the pay-prefix string resource followed by the selected product's
     * desc.
     */
    public TextView halfPayText;
    public Button halfPayButton;
    /**
     * bindHalfBuyInfo sets it to the bean-balance format followed by the coupon-balance format.
     */
    public TextView accountBalance;
    /**
     * Created in inflateLayout just before initMutiBuyView attaches it to the five cells and to
     * payButton.
     */
    public View.OnClickListener cellClickListener;
    /**
     * Created in inflateLayout just before initHalfBuyView attaches it to the six tier cells, the
     * bottom container and the pay button.
     */
    public View.OnClickListener halfClickListener;
    /**
     * Created in inflateLayout for the multi-buy panel. selectMutiCell attaches it to one
     * custom-count input at a time.
     */
    public TextWatcher selfTextWatcher;
    /**
     * Supplied by the constructor. showPanel calls onCancel before a MUTIBUY panel and onComplete
     * before a HALFBUY panel, and bindPayInfo calls onPriceChanged when it restores a pending
     * custom count.
     */
    public ChapterPurchaseListener listener;
    /**
     * Created once by the first bindPayInfo whose VIP banner is present with a status other than
     * 1, and refreshed on later binds. Closing the multi-buy panel removes its view.
     */
    public VipBannerView discountPopup;
    /**
     * Product at halfSelectedIndex, or null when that index is past the end of the product list.
     */
    public Product halfSelectedItem;
    /**
     * Must be assigned before bindHalfBuyInfo or selectHalfCell is called, since both return
     * without changes while it is null.
     */
    public BeanProduct halfBuyInfo;
    /**
     * Set by bindPayInfo. Its title prefixes every total-price string, and updateTotalPrice,
     * updateTotalPriceFor and setTotalPriceText dereference it without a check, so bindPayInfo has
     * to run first.
     */
    public BuyChapterInfo payInfo;//绑定数据
    /**
     * Pricing for the custom-count path. updateBuyInfo reads maxBeans, chargeBeans, freeBeans,
     * bonusBeans, tag and buttonText, getSelectedBeans falls back to freeBeans, and the
     * coupon-detail click falls back to its detail.
     */
    public BuyInfo buyInfo;
    /**
     * Set to 0 whenever a preset cell is chosen. Otherwise it holds the custom count, taken from
     * pendingChapterIndex in bindPayInfo or passed to setSelectedChapterIndex. updateBuyInfo
     * proceeds only when it is non-zero and equals buyInfo.maxBeans.
     */
    public int selectedChapterIndex;
    /**
     * Count to put back into the custom input on the next bindPayInfo, where it is used only when
     * it lies in [0, status). -1 means there is none, and hideMutiBuyView resets it to -1.
     */
    public int pendingChapterIndex = -1;
    /**
     * Passed as the source argument of every reportChargeHalf call.
     */
    public String purchaseSource = "chapter_purchase";
    /**
     * Index of the highlighted multi-buy cell, recorded by selectChapter and selectMutiCell.
     * bindPayInfo uses it to restore the selection, reportSelectedChapters maps it to a stat
     * label, and hideMutiBuyView resets it to -1.
     */
    public int chapterSelection = -1; //当前选中，默认为不选中
    /**
     * Preset chapter behind the chosen cell. It is null while the custom cell is chosen, and
     * getSelectedBeans and the coupon-detail click prefer it over buyInfo.
     */
    public BuyChapterInfo.ChapterItem selectedChapter;
    /**
     * Index of the first tier whose price covers the shortfall, set by bindHalfBuyInfo. It is
     * Integer.MAX_VALUE when no tier covers it, and 0 until then.
     */
    public int selectedTierIndex = 0;
    /**
     * Last index passed to selectHalfCell, stored even when it is out of range of the product
     * list.
     */
    public int halfSelectedIndex = 0;

    /**
     * Slides a panel up from one own-height below its resting place. The constructor gives it 350
     * ms and an OpenAnimationListener.
     */
    public Animation openAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
    public Animation fadeInAnimation ;
    public Animation fadeOutAnimation;
    public Animation closeAnimation;
    public Animation slideInAnimation;
    public Animation slideDownAnimation;
    /**
     * Used for the layout inflater, string resources and drawables. Every format and getString
     * call in this class goes through it.
     */
    public Context context;
    /**
     * Fragment root that panels are inflated into. inflateLayout does nothing at all when it is
     * null.
     */
    public ViewGroup popupRoot;

    /**
     * These three fields alias the tag views of whichever multi-buy cell selectMutiCell last
     * switched to input mode. updateBuyInfo writes buyInfo.tag into them, and hideHalfCell hides
     * hintView.
     */
    public View hintView;
    public NovelContainerImageView hintIcon;
    public TextView hintText;

    /**
     * Builds all animations, then the popup, then keeps the listener. The panels themselves are
     * not created until showPanel inflates one.
     */
    public PayPreviewView(Context context, ViewGroup fragmentRoot, ChapterPurchaseListener listener) {
        // Opening takes 350 ms, while closing and fading out take 100 ms each, so dismissal is
        // quicker than entry.
        openAnimation.setDuration(350);
        openAnimation.setAnimationListener(new OpenAnimationListener(this));
        // Fades from transparent to opaque over 350 ms, starting 100 ms after it is started, so
        // the container fades in while the panel slides up.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(350);
        fadeInAnimation.setStartOffset(100);
        // The fade-out lasts 100 ms, the same as closeAnimation, so the container and the panel
        // finish together.
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setAnimationListener(new FadeOutAnimationListener(this));
        fadeOutAnimation.setDuration(100);
        // Moves the panel down by its own height, from rest to off the bottom.
        closeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1);
        closeAnimation.setDuration(100);
        closeAnimation.setAnimationListener(new PopupAnimationListener(this));

        // Moves the panel from one own-width to the right back to rest. It is used when a panel
        // opens over the multi-buy panel.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
        slideInAnimation.setDuration(350);
        // Moves the panel horizontally from rest to one own-width to the right, the reverse of
        // slideInAnimation. It takes 100 ms and carries DialogHideAnimListener.
        slideDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
        slideDownAnimation.setDuration(100);
        slideDownAnimation.setAnimationListener(new DialogHideAnimListener(this));

        this.context = context;
        this.popupRoot = fragmentRoot;

        // The popup's listener is set to this instance, so showPanel's cast of popup.listener to
        // PayPreviewView reaches this object.
        popup = new PayPopupWindow(fragmentRoot);
        popup.listener = this;
        // Panels are added to container, while popupContainer is kept for the VIP banner.
        container = popup.getContainerRoot();
        popupContainer = popup.popupActivityContainer;
        this.listener = listener;
    }

    /**
     * Maps chapterSelection 0 to 4 to fixed stat labels and reports a "click". Any other value,
     * including -1, reports the initial "10_chapters".
     */
    public static void reportSelectedChapters(PayPreviewView view) {
        String statParam = "10_chapters";
        switch (view.chapterSelection) {
            case 0: {
                statParam = "10_chapters";
                break;
            }
            case 1: {
                statParam = "50_chapters";
                break;
            }
            case 2: {
                statParam = "100_chapters";
                break;
            }
            case 3: {
                statParam = "left_chapters";
                break;
            }
            case 4: {
                statParam = "userdefined_chapters";
                break;
            }
        }
        PayStatsHelper.reportMultiPurchaseValue("click",statParam);
    }

    /**
     * Hides the tag view that hintView currently points at, which is a multi-buy cell's tag
     * container chosen by selectMutiCell. It is null until some cell has been switched to input
     * mode.
     */
    public static void hideHalfCell(PayPreviewView view) {
        View hintView = view.hintView;
        if(hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * panelInfo is read only for ACCOUNT and DISCOUNT, and it is dereferenced without a check
     * there, so those types need it non-null. MUTIBUY and HALFBUY ignore it and are filled later
     * by bindPayInfo or bindHalfBuyInfo.
     */
    public void showPanel(BuyType type, ChapterInfo.BuyInfo panelInfo) {
        // The listener is told before anything is inflated: onCancel for the multi-buy panel and
        // onComplete for the half-buy panel.
        if (type == BuyType.MUTIBUY && listener != null) {
            listener.onCancel();
        }

        if (type == BuyType.HALFBUY && listener != null) {
            listener.onComplete();
        }
        // Inflates a fresh copy of the layout on each call and points this type's view fields at
        // the new views.
        inflateLayout(type);

        // The touch listeners are re-set on every panel root that currently exists, not only on
        // the root of the requested type.
        if (discountView != null) {
            discountView.setOnTouchListener(new MoveTouchListenerC(this) );
        }

        if (buyMutiView != null) {
            buyMutiView.setOnTouchListener(new MoveTouchListenerI(this) );
        }

        if (halfBuyView != null) {
            halfBuyView.setOnTouchListener(new MoveTouchListenerJ(this) );
        }

        // Themes only the panel of the requested type. applyTheme ignores panels whose type
        // differs.
        if (!NightMode.isNightMode()) {
            applyTheme(false, type);
        } else {
            applyTheme(true, type);
        }

        switch (type) {
            case HALFBUY:
                this.halfBuyView.setVisibility(View.VISIBLE);
                // halfBuyOpened picks a slide-in from the right when the panel is stacked over
                // multi-buy, and a rise from the bottom otherwise.
                this.halfBuyView.startAnimation(halfBuyOpened ? slideInAnimation : openAnimation);
                break;
            case ACCOUNT:
                // Without an account section, the layout's default texts stay, but the panel is
                // still shown and animated.
                if (panelInfo.account != null) {
                    accountTitle.setText(panelInfo.account.title);
                    if (panelInfo.account.details != null) {
                        accountLeftUp.setText(panelInfo.account.details.get("left-up"));
                        accountLeftBottom.setText(panelInfo.account.details.get("left-bottom"));
                        accountRightUp.setText(panelInfo.account.details.get("right-up"));
                        accountRightBottom.setText(panelInfo.account.details.get("right-bottom"));
                    }
                    // The hint is written only when it is non-null, so a missing hint keeps
                    // whatever text the view already has.
                    if(panelInfo.account.hint!=null){
                        accountSumDesc.setText(panelInfo.account.hint);
                    }
                }
                accountView.setVisibility(View.VISIBLE);
                accountView.startAnimation(openAnimation);
                break;
            case DISCOUNT:
                if (panelInfo.discount != null) {
                    discountTitle.setText(panelInfo.discount.title);
                    if (panelInfo.discount.details != null) {
                        // Each detail row is a string array read by position. For example, a row
                        // {"desc", "bean", "", "note"} fills the description and bean views and
                        // shows doc2 "note" on the line-3 views only, because doc1 is empty.
                        for (int i = 0; i < panelInfo.discount.details.length; i++) {
                            // Rows past the fourth are skipped because only four row slots exist.
                            if (i < discountLineDescArray.length) {
                                discountLineDescArray[i].setVisibility(View.VISIBLE);
                                discountLineBeanArray[i].setVisibility(View.VISIBLE);
                                // Each column is written only when the row is long enough. A
                                // one-element row sets the description and leaves the bean view's
                                // text as it was, though both views are made visible.
                                if (panelInfo.discount.details[i].length > 0) {
                                    discountLineDescArray[i].setText(panelInfo.discount.details[i][0]);
                                }
                                if (panelInfo.discount.details[i].length > 1) {
                                    discountLineBeanArray[i].setText(panelInfo.discount.details[i][1]);
                                }
                                // doc1 and doc2 are shown only when non-empty and when that slot
                                // has a bound view.
                                if (panelInfo.discount.details[i].length > 2) {
                                    String doc1 = panelInfo.discount.details[i][2];
                                    if (!TextUtils.isEmpty(doc1) && discountDoc1Array[i] != null) {
                                        discountDoc1Array[i].setVisibility(View.VISIBLE);
                                        discountDoc1Array[i].setText(doc1);
                                    }
                                }
                                if (panelInfo.discount.details[i].length > 3) {
                                    String doc2 = panelInfo.discount.details[i][3];
                                    if (!TextUtils.isEmpty(doc2) && discountDoc2Array[i] != null) {
                                        discountDoc2Array[i].setVisibility(View.VISIBLE);
                                        discountDoc2Array[i].setText(doc2);
                                    }
                                }
                                // A row of exactly nine strings also carries a tag: [4] day color,
                                // [5] tag text, [6] day icon, [7] night color, [8] night icon. If
                                // any of the five is empty, the tag stays hidden.
                                if (panelInfo.discount.details[i].length == 9) {
                                    if (!TextUtils.isEmpty(panelInfo.discount.details[i][4]) && !TextUtils.isEmpty(panelInfo.discount.details[i][5]) &&
                                            !TextUtils.isEmpty(panelInfo.discount.details[i][6]) && !TextUtils.isEmpty(panelInfo.discount.details[i][7]) &&
                                            !TextUtils.isEmpty(panelInfo.discount.details[i][8])) {
                                        discountTagTextArray[i].setVisibility(View.VISIBLE);
                                        discountTagIcons[i].setVisibility(View.VISIBLE);
                                        // Color.parseColor throws IllegalArgumentException for a
                                        // color string it cannot parse, which ends showPanel at
                                        // this point.
                                        discountTagTextArray[i].setTextColor(Color.parseColor(NightMode.isNightMode() ? panelInfo.discount.details[i][7] : panelInfo.discount.details[i][4]));
                                        discountTagTextArray[i].setText(panelInfo.discount.details[i][5]);
                                        discountTagIcons[i].setImageURI(NightMode.isNightMode() ? panelInfo.discount.details[i][8] : panelInfo.discount.details[i][6]);
                                        final int index = i;
                                        // The width sync for row i is posted to the icon, so it
                                        // runs on the UI thread after this method has returned.
                                        discountTagIcons[index].post(new IndexedWidthSync(this, index));
                                    }
                                }
                            }
                        }
                    }
                    // The sum line and the save-all line are optional, and each keeps its layout
                    // text when absent.
                    if (panelInfo.discount.sumUp != null) {
                        discountSumDesc.setText(panelInfo.discount.sumUp.desc);
                        discountSumBean.setText(panelInfo.discount.sumUp.value);
                    }
                    if (panelInfo.discount.saveAll != null) {
                        discountSaveAll.setText(panelInfo.discount.saveAll.desc);
                    }
                }

                this.discountView.setVisibility(View.VISIBLE);
                // The animation follows the same stacking rule as the half-buy panel: slide in
                // from the right over multi-buy, or rise from the bottom otherwise.
                this.discountView.startAnimation(discountOpened?slideInAnimation:openAnimation);
                break;
            case MUTIBUY:
                buyMutiView.setVisibility(View.VISIBLE);
                buyMutiView.startAnimation(openAnimation);
                // Reports that the multi-buy panel was shown. initMutiBuyView also reports its own
                // "page" show event.
                PayStatsHelper.reportPayChapters("show");

                break;
        }

        // Only a panel that starts a new stack shows the popup and fades the container in. A
        // discount or half-buy panel opened over multi-buy finds the popup already up and skips
        // this block.
        if(!discountOpened && !halfBuyOpened){
            if(popup!=null){
                // The constructor set popup.listener to this instance, so the cast reaches this
                // object's onPopupDismiss, whose body is empty.
                if (popup.listener != null) {
                    ((PayPreviewView) popup.listener).onPopupDismiss();
                }
                // The isShowing check keeps showAtLocation from being called on a popup that is
                // already on screen.
                if(!popup.isShowing()){
                   popup.showAtLocation(popup.rootView, Gravity.BOTTOM,0,0);
                }
            }
            // The container fades in while the panel slides up. fadeInAnimation's 100 ms start
            // offset lets the panel move first.
            if(container!=null){
                container.startAnimation(fadeInAnimation);
            }
        }
    }

    /**
     * Inflates the panel layout for the type into popupRoot. The matching init method then finds
     * the panel root there and moves it into the popup container.
     */
    public final void inflateLayout(BuyType type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (type) {
            case DISCOUNT:
                if(popupRoot!=null){
                    // With attachToRoot true, the call returns popupRoot and not the layout's own
                    // root view.
                    inflatedView = inflater.inflate(R.layout.novel_pay_preview_discount_detail, popupRoot,true);
                    initDiscountView();}
                break;
            case ACCOUNT:
                if(popupRoot!=null){inflatedView = inflater.inflate(R.layout.novel_pay_preview_account_detail, popupRoot,true);
                    initAccountView();}
                break;
            case MUTIBUY:
                if(popupRoot!=null){inflatedView = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters, popupRoot, true);
                    // Both objects must exist before initMutiBuyView runs, because it hands
                    // cellClickListener to the cells and the pay button. A new pair is made on
                    // every inflate.
                    cellClickListener = new ChapterClickListener(this);
                    selfTextWatcher = new ChapterInputWatcher(this);
                    initMutiBuyView();}
                break;
            case HALFBUY:
                if(popupRoot!=null) {
                    inflatedView = inflater.inflate(R.layout.novel_pay_preview_half_buy, popupRoot,true);
                    // Created before initHalfBuyView for the same reason: that method attaches it
                    // to the tier cells, the bottom container and the pay button.
                    halfClickListener = new PayOptionClickListener(this);
                    initHalfBuyView();
                }
                break;
        }
    }

    /**
     * Finds the account panel in the inflated layout, moves it into the popup container and binds
     * its title, close row and corner labels.
     */
    public final void initAccountView() {
        accountView = inflatedView.findViewById(R.id.account_info_view);
        // Clicks on the panel root reach onClick, but its id matches no branch there, so they do
        // nothing.
        accountView.setOnClickListener(this);
        // A view that already has a parent cannot be added to another ViewGroup (addView throws
        // IllegalStateException), so the root is detached from popupRoot first.
        if(accountView.getParent()!=null){
            ((ViewGroup)accountView.getParent()).removeView(accountView);
        }
        container.addView(accountView);
        accountTitle = (TextView) accountView.findViewById(R.id.account_title);
        View closeBtn = accountView.findViewById(R.id.account_close);
        BdBaseImageView closeBdIcon = (BdBaseImageView) accountView.findViewById(R.id.account_close_icon);
        ((LinearLayout)accountView.findViewById(R.id.account_close)).setOnClickListener(this);
        accountLeftUp = (TextView) accountView.findViewById(R.id.account_left_up);
        accountLeftBottom = (TextView) accountView.findViewById(R.id.account_left_bottom);
        accountRightUp = (TextView) accountView.findViewById(R.id.account_right_up);
        accountRightBottom = (TextView) accountView.findViewById(R.id.account_right_bottom);
        accountSumDesc = (TextView) accountView.findViewById(R.id.account_sum_desc);
    }

    /**
     * Finds the discount panel, moves it into the popup container and binds its header icons, the
     * four row slots and the summary views.
     */
    public final void initDiscountView() {
        discountView = inflatedView.findViewById(R.id.discount_info_view);
        discountView.setOnClickListener(this);
        if(discountView.getParent()!=null){
            ((ViewGroup)discountView.getParent()).removeView(discountView);
        }
        container.addView(discountView);
        discountTitle = (TextView) discountView.findViewById(R.id.discount_title);
        discountDetailIcon= (ImageView) discountView.findViewById(R.id.discount_detail_icon);
        // The detail icon is handled by the first branch of onClick, which opens the discount
        // information page.
        discountDetailIcon.setOnClickListener(this);
        discountClose = discountView.findViewById(R.id.discount_close);
        discountCloseIcon = (ImageView) discountView.findViewById(R.id.discount_close_icon);
        // The close row starts as the active exit. The coupon-detail click later swaps it for the
        // back arrow, and showDiscountEntry swaps it back.
        discountClose.setOnClickListener(this);
        // Row slot n binds the line-n views of the layout for slots 0 to 3. These four slots are
        // what showPanel and applyTheme iterate over.
        discountLineDescArray[0] = (TextView) discountView.findViewById(R.id.discount_line0_desc);
        discountLineBeanArray[0] = (TextView) discountView.findViewById(R.id.discount_line0_bean);
        discountTagTextArray[0] = (TextView) discountView.findViewById(R.id.discount_line0_tag_text);
        discountTagIcons[0] = (NovelContainerImageView) discountView.findViewById(R.id.discount_line0_tag_icon);
        discountLineDescArray[1] = (TextView) discountView.findViewById(R.id.discount_line1_desc);
        discountLineBeanArray[1] = (TextView) discountView.findViewById(R.id.discount_line1_bean);
        discountTagTextArray[1] = (TextView) discountView.findViewById(R.id.discount_line1_tag_text);
        discountTagIcons[1] = (NovelContainerImageView) discountView.findViewById(R.id.discount_line1_tag_icon);
        discountLineDescArray[2] = (TextView) discountView.findViewById(R.id.discount_line2_desc);
        discountLineBeanArray[2] = (TextView) discountView.findViewById(R.id.discount_line2_bean);
        discountTagTextArray[2] = (TextView) discountView.findViewById(R.id.discount_line2_tag_text);
        discountTagIcons[2] = (NovelContainerImageView) discountView.findViewById(R.id.discount_line2_tag_icon);
        discountLineDescArray[3] = (TextView) discountView.findViewById(R.id.discount_line3_desc);
        discountLineBeanArray[3] = (TextView) discountView.findViewById(R.id.discount_line3_bean);
        discountTagTextArray[3] = (TextView) discountView.findViewById(R.id.discount_line3_tag_text);
        discountTagIcons[3] = (NovelContainerImageView) discountView.findViewById(R.id.discount_line3_tag_icon);
        // Only slot 3 of the doc arrays is bound, to the line-3 views. showPanel
        // skips any slot that is still null.
        discountDoc1Array[3] = (TextView) discountView.findViewById(R.id.discount_line3_doc1);
        discountDoc2Array[3] = (TextView) discountView.findViewById(R.id.discount_line3_doc2);
        // The divider and summary views are recoloured by applyTheme for day or night.
        discountDivider = discountView.findViewById(R.id.discount_divider);
        discountSumDesc = (TextView) discountView.findViewById(R.id.discount_sum_desc);
        discountSumBean = (TextView) discountView.findViewById(R.id.discount_sum_bean);
        discountSaveAll = (TextView) discountView.findViewById(R.id.discount_save_all);

        discountBack = discountView.findViewById(R.id.discount_back);
        discountBackIcon = (ImageView) discountView.findViewById(R.id.discount_back_icon);
        // The back icon is wired here as well, but it stays hidden until the coupon-detail click
        // makes its container visible.
        discountBackIcon.setOnClickListener(this);
    }

    /**
     * Finds the multi-buy panel, moves it into the popup container and binds its header, the five
     * chapter cells and the pay button.
     */
    public final void initMutiBuyView() {
        buyMutiView = inflatedView.findViewById(R.id.buy_muti_chapters_view);
        buyMutiView.setOnClickListener(this);
        if(buyMutiView.getParent()!=null){
            ((ViewGroup)buyMutiView.getParent()).removeView(buyMutiView);
        }
        container.addView(buyMutiView);
        buyMutiCloseIcon = (ImageView) buyMutiView.findViewById(R.id.image_buy_muti_close_icon);
        buyMutiTitle = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_title);
        buyMutiCloseIcon.setOnClickListener(this);
        buyMutiTotalPrice = (TextView) buyMutiView.findViewById(R.id.tv_buy_mutichapters_total_price);
        couponDetailTip = (TextView) buyMutiView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponDetailTip.setOnClickListener(this);
        couponDetailArrow = (ImageView) buyMutiView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        couponDetailArrow.setOnClickListener(this);
        selfBeanArea = buyMutiView.findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        selfTotal = (TextView) buyMutiView.findViewById(R.id.tv_buy_mutichapters_self_total);
        selfCharge = (TextView) buyMutiView.findViewById(R.id.tv_buy_mutichapters_self_charge);
        muti0Cell = buyMutiView.findViewById(R.id.rl_buy_muti_chapter_cell_0);
        // All five cells share cellClickListener, so that class tells the cells apart by view.
        muti0Cell.setOnClickListener(cellClickListener);
        muti0TextContainer = buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        muti0Text = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        muti0VipText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        muti0Container = buyMutiView.findViewById(R.id.ll_buy_muti_chapters_cell_0);
        muti0SelfLeft = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        muti0SelfRight = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        muti0VipSelfText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        muti0SelfInput = (EditText) buyMutiView.findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        muti0TagText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        muti0TagIcon = (NovelContainerImageView) buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        muti0TagContainer = buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        muti1Cell = buyMutiView.findViewById(R.id.rl_buy_muti_chapter_cell_1);
        muti1Cell.setOnClickListener(cellClickListener);
        muti1TextContainer = buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        muti1Text = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        muti1VipText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        muti1Container = buyMutiView.findViewById(R.id.ll_buy_muti_chapters_cell_1);
        muti1SelfLeft = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        muti1SelfRight = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        muti1VipSelfText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        muti1SelfInput = (EditText) buyMutiView.findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        muti1TagText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        muti1TagIcon = (NovelContainerImageView) buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        muti1TagContainer = buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        muti2Cell = buyMutiView.findViewById(R.id.rl_buy_muti_chapter_cell_2);
        muti2Cell.setOnClickListener(cellClickListener);
        muti2TextContainer = buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        muti2Text = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        muti2VipText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        muti2Container = buyMutiView.findViewById(R.id.ll_buy_muti_chapters_cell_2);
        muti2SelfLeft = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        muti2SelfRight = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        muti2VipSelfText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        muti2SelfInput = (EditText) buyMutiView.findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        muti2TagText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        muti2TagIcon = (NovelContainerImageView) buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        muti2TagContainer = buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);
        muti3Cell = buyMutiView.findViewById(R.id.rl_buy_muti_chapter_cell_3);
        muti3Cell.setOnClickListener(cellClickListener);
        muti3TextContainer = buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        muti3Text = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        muti3VipText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        muti3Container = buyMutiView.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        muti3SelfLeft = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        muti3SelfRight = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        muti3VipSelfText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        muti3SelfInput = (EditText) buyMutiView.findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        muti3TagText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        muti3TagIcon = (NovelContainerImageView) buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        muti3TagContainer = buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        muti4Cell = buyMutiView.findViewById(R.id.rl_buy_muti_chapter_cell_4);
        muti4Cell.setOnClickListener(cellClickListener);
        muti4TextContainer = buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        muti4Text = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        muti4VipText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        muti4Container = buyMutiView.findViewById(R.id.ll_buy_muti_chapters_cell_4);
        muti4SelfLeft = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        muti4SelfRight = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        muti4VipSelfText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        muti4SelfInput = (EditText) buyMutiView.findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        muti4TagText = (TextView) buyMutiView.findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        muti4TagIcon = (NovelContainerImageView) buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        muti4TagContainer = buyMutiView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);
        payButton = (Button) buyMutiView.findViewById(R.id.bt_pay_submit);
        // The pay button goes to cellClickListener rather than to this class's onClick.
        payButton.setOnClickListener(cellClickListener);
        payCouponTip = (TextView) buyMutiView.findViewById(R.id.tv_pay_preview_pay_button_coupon);
        // Reports a "page" show event each time the multi-buy layout is inflated.
        PayStatsHelper.reportMultiPurchaseValue("show","page");
    }


    /**
     * Finds the half-buy panel, moves it into the popup container, binds its header, six tier
     * cells and pay area, and then sets up its exit icon.
     */
    public final void initHalfBuyView() {
        halfBuyView = inflatedView.findViewById(R.id.half_buy_view);
        halfBuyView.setOnClickListener(this);
        if(halfBuyView.getParent()!=null){
            ((ViewGroup)halfBuyView.getParent()).removeView(halfBuyView);
        }
        container.addView(halfBuyView);
        halfTitle = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_title);
        halfBackLayout  = halfBuyView.findViewById(R.id.ll_half_buy_back);
        halfBackIcon  = (ImageView)halfBuyView.findViewById(R.id.sdv_half_buy_goback);
        halfCloseIcon  = (ImageView)halfBuyView.findViewById(R.id.image_half_buy_close_icon);
        halfCloseIcon.setOnClickListener(this);
        halfBackIcon.setOnClickListener(this);
        halfTopOperation = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_top_operation);
        halfTopLayout = halfBuyView.findViewById(R.id.ll_half_buy_top_operation);
        halfBottomContainer = halfBuyView.findViewById(R.id.ll_half_buy_bottom_operation_container);
        // The bottom operation row is handled by halfClickListener, not by onClick.
        halfBottomContainer.setOnClickListener(halfClickListener);
        halfAccountContainer = halfBuyView.findViewById(R.id.rl_pay_preview_buy_account_container);
        halfBottomText = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_text);
        halfBottomIcon = (ImageView) halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_icon);
        halfCell0Container = halfBuyView.findViewById(R.id.rl_half_buy_cell_0);
        halfCell0Container.setOnClickListener(halfClickListener);
        halfCell0Text = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_0_text);
        halfCell0Price = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_0_price);
        halfCell0TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_0_tag_container);
        halfCell0TagIcon = (NovelContainerImageView) halfBuyView.findViewById(R.id.sdv_half_buy_cell_0_tag_icon);
        halfCell0TagText = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_0_tag_text);
        halfCell1Container = halfBuyView.findViewById(R.id.rl_half_buy_cell_1);
        halfCell1Container.setOnClickListener(halfClickListener);
        halfCell1Text = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_1_text);
        halfCell1Price = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_1_price);
        halfCell1TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_1_tag_container);
        halfCell1TagIcon = (NovelContainerImageView) halfBuyView.findViewById(R.id.sdv_half_buy_cell_1_tag_icon);
        halfCell1TagText = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_1_tag_text);
        halfCell2Container = halfBuyView.findViewById(R.id.rl_half_buy_cell_2);
        halfCell2Container.setOnClickListener(halfClickListener);
        halfCell2Text = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_2_text);
        halfCell2Price = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_2_price);
        halfCell2TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_2_tag_container);
        halfCell2TagIcon = (NovelContainerImageView) halfBuyView.findViewById(R.id.sdv_half_buy_cell_2_tag_icon);
        halfCell2TagText = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_2_tag_text);
        halfCell3Container = halfBuyView.findViewById(R.id.rl_half_buy_cell_3);
        halfCell3Container.setOnClickListener(halfClickListener);
        halfCell3Text = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_3_text);
        halfCell3Price = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_3_price);
        halfCell3TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_3_tag_container);
        halfCell3TagIcon = (NovelContainerImageView) halfBuyView.findViewById(R.id.sdv_half_buy_cell_3_tag_icon);
        halfCell3TagText = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_3_tag_text);
        halfCell4Container = halfBuyView.findViewById(R.id.rl_half_buy_cell_4);
        halfCell4Container.setOnClickListener(halfClickListener);
        halfCell4Text = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_4_text);
        halfCell4Price = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_4_price);
        halfCell4TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_4_tag_container);
        halfCell4TagIcon = (NovelContainerImageView) halfBuyView.findViewById(R.id.sdv_half_buy_cell_4_tag_icon);
        halfCell4TagText = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_4_tag_text);
        halfCell5Container = halfBuyView.findViewById(R.id.rl_half_buy_cell_5);
        halfCell5Container.setOnClickListener(halfClickListener);
        halfCell5Text = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_5_text);
        halfCell5Price = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_5_price);
        halfCell5TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_5_tag_container);
        halfCell5TagIcon = (NovelContainerImageView) halfBuyView.findViewById(R.id.sdv_half_buy_cell_5_tag_icon);
        halfCell5TagText = (TextView) halfBuyView.findViewById(R.id.tv_half_buy_cell_5_tag_text);
        halfPayText = (TextView) halfBuyView.findViewById(R.id.tv_buy_account_pay);
        accountBalance = (TextView) halfBuyView.findViewById(R.id.tv_buy_account_balance);
        halfPayButton = (Button) halfBuyView.findViewById(R.id.bt_pay_submit);
        // The half-buy pay button shares halfClickListener with the tier cells.
        halfPayButton.setOnClickListener(halfClickListener);

        // When the panel opens over multi-buy, only the back arrow is shown and clickable.
        // Otherwise only the close icon is, and the hidden icon's listener is removed so it cannot
        // receive clicks.
        if (halfBuyOpened) {
            if(halfCloseIcon!=null){
                halfCloseIcon.setVisibility(View.GONE);
                halfCloseIcon.setOnClickListener(null);
            }
            if(halfBackIcon!=null){
                halfBackIcon.setVisibility(View.VISIBLE);
                halfBackIcon.setOnClickListener(this);
            }

        } else {
            if(halfBackIcon!=null){
                halfBackIcon.setVisibility(View.GONE);
                halfBackIcon.setOnClickListener(null);
            }
            if(halfCloseIcon!=null){
                halfCloseIcon.setVisibility(View.VISIBLE);
                halfCloseIcon.setOnClickListener(this);
            }

        }

        // Reports the panel show under purchaseSource with the label "page".
        PayStatsHelper.reportChargeHalf("show", purchaseSource, "page");
    }

    /**
     * discountOpened is cleared at once, but halfBuyOpened is left as it is. The 350 ms delay
     * before DismissPopupTask runs is longer than the 100 ms close and fade-out animations started
     * just before this call.
     */
    public void scheduleHide() {
        discountOpened = false;
        NovelHelper.postDelayed2(new DismissPopupTask(this), 350);
    }

    /**
     * Dispatches by view id, and every matching branch returns. Ids that match no branch, such as
     * the panel roots, do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discount_title || v.getId() == R.id.discount_detail_icon) {
            // Taps for which FastClickGuard.isRapidClick(1000) reports true are dropped.
            if(FastClickGuard.isRapidClick(1000)){
                return;
            }
            // The page address is the novel base URL followed by "/discountinfo". It is encoded by
            // TaskRegistry.encodeUrl before being embedded in the intent string.
            String discountInfoUrl = TaskRegistry.encodeUrl(String.format("%s/discountinfo", NovelUtils.getBoxNovelUrl()));
            // The JSON carries a mode, an intent URI whose extras hold the encoded request URL, a
            // GET method and a title, and a target activity class. It is passed as it is to the
            // host's openScheme.
            StringBuilder jsonBuilder = TextBuilder.startBuilder("{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;" +
                            "S.key_request_url=")
                    .append(discountInfoUrl).append(";S.key_request_method=get;S.key_novel_title=Array;end" +
                            "\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}");
            String json = jsonBuilder.toString();
            AppEnv.createHost().openScheme(v.getContext(), json);
            return;
        }

        // The account panel slides down, the container fades out, and the popup is dismissed after
        // the delay in scheduleHide.
        if (v.getId() == R.id.account_close) {
            if (accountView != null) {
                accountView.startAnimation(closeAnimation);
            }
            if (container != null ) {
                container.startAnimation(fadeOutAnimation);
            }
            scheduleHide();
            return;
        }

        // Both the close row and the back arrow come here. FastClickGuard.isRapidClick(500) drops
        // repeated taps.
        if (v.getId() == R.id.discount_close || v.getId() == R.id.discount_back_icon) {
            if (FastClickGuard.isRapidClick(500)) {
                return;
            }
            if (discountView != null) {
                // A panel stacked over multi-buy slides out to the right, and a standalone one
                // slides down.
                discountView.startAnimation(discountOpened?slideDownAnimation:closeAnimation);
                // When it is stacked over an existing multi-buy panel, only the discount panel
                // leaves, and the popup and container stay.
                if(buyMutiView!=null&& discountOpened){
                    return ;
                }
            }
            if (container != null ) {
                container.startAnimation(fadeOutAnimation);
            }
            scheduleHide();
            return;
        }

        // The stat label is "getback" for the back arrow and "close" for the close icon.
        if(v.getId()==R.id.sdv_half_buy_goback || v.getId()==R.id.image_half_buy_close_icon){
            PayStatsHelper.reportChargeHalf("click",purchaseSource,v.getId()==R.id.sdv_half_buy_goback?"getback":"close");
            if (halfBuyView != null) {
                // The half-buy panel follows the same stacked-or-standalone exit as the discount
                // panel above.
                halfBuyView.startAnimation(halfBuyOpened?slideDownAnimation:closeAnimation);
                if(buyMutiView!=null && halfBuyOpened){
                    return;
                }
            }
            if (container != null ) {
                container.startAnimation(fadeOutAnimation);
            }
            scheduleHide();
            return;
        }

        // Closing the multi-buy panel ends the whole popup: the panel slides down, the container
        // fades and the popup is dismissed.
        if (v.getId() == R.id.image_buy_muti_close_icon) {
            FastClickGuard.detachView(buyMutiView);
            if (buyMutiView != null) {
                buyMutiView.startAnimation(closeAnimation);
                // Closing multi-buy takes the VIP banner shown over it away too.
                if (discountPopup != null && discountPopup.rootView != null) {
                    discountPopup.removeView();
                }
            }
            if (container != null ) {
                container.startAnimation(fadeOutAnimation);
            }
            scheduleHide();
            return;
        }

        // Opens the discount panel stacked over the multi-buy panel.
        if (v.getId() == R.id.tv_pay_preview_coupon_detail_tip || v.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            FastClickGuard.detachView(v);
            PayStatsHelper.reportDiscountDetail("click");
            // A chosen preset chapter's discount is used first, then buyInfo.detail. With neither,
            // the click does nothing after reporting.
            BuyDetail buyDetail = selectedChapter != null ? selectedChapter.discount : ( buyInfo!=null? buyInfo.detail : null );
            if (buyDetail != null) {
                // The local payInfo hides the field of the same name. It only carries the detail
                // into showPanel's DISCOUNT branch.
                ChapterInfo.BuyInfo payInfo = new ChapterInfo.BuyInfo();
                payInfo.discount = buyDetail;
                // Set before showPanel so that the panel slides in from the right and the popup
                // show and fade-in are skipped.
                discountOpened = true;
                showPanel(BuyType.DISCOUNT, payInfo);
                // The exit changes from close to back: the close icon is hidden, the close row
                // stops taking clicks, and the back container and arrow become active.
                if(discountCloseIcon!=null){
                    discountCloseIcon.setVisibility(View.GONE);
                }
                if(discountClose != null){
                    discountClose.setOnClickListener(null);
                }
                if(discountBack != null){
                    discountBack.setVisibility(View.VISIBLE);
                }
                if(discountBackIcon !=null){
                    discountBackIcon.setOnClickListener(this);
                }
            }

        }
    }

    /**
     * Returns true only for a non-null product whose five tag fields (day and night font color,
     * day and night image, text) are all non-empty. bindHalfBuyInfo uses it to decide whether a
     * tier's tag is shown.
     */
    public final boolean isCellComplete(Product cellInfo) {
        if(cellInfo==null){
            return false;
        }
        if(TextUtils.isEmpty(cellInfo.tagFontColor) || TextUtils.isEmpty(cellInfo.tagImage) ||
                TextUtils.isEmpty(cellInfo.tagImageNight) ||TextUtils.isEmpty(cellInfo.tagFontColorNight) ||
                TextUtils.isEmpty(cellInfo.tagText)){
            return false;
        }
        return true;
    }

    /**
     * A null or empty message hides the tip instead of showing an empty one.
     */
    public final void showCouponTip(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (payCouponTip != null) {
                payCouponTip.setVisibility(View.VISIBLE);
                payCouponTip.setText(message);
            }
        } else {
            hideCouponTip();
        }
    }

    /**
     * INVISIBLE keeps the tip's layout space, unlike GONE, so the pay area does not shift.
     */
    public final void hideCouponTip() {
        if (payCouponTip != null) {
            payCouponTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides both the coupon-detail tip and its arrow, keeping their space.
     */
    public final void hideCouponDetailTip() {
        if (couponDetailTip != null) {
            couponDetailTip.setVisibility(View.INVISIBLE);
        }

        if (couponDetailArrow != null) {
            couponDetailArrow.setVisibility(View.INVISIBLE);
        }

    }

    // Fills the half-buy panel from halfBuyInfo; neededBeans is the amount the current purchase requires.
    public final void bindHalfBuyInfo(int neededBeans) {
        // Without halfBuyInfo the panel keeps its layout defaults.
        if (halfBuyInfo == null) {
            return;
        }
        // The back, top, bottom, account and pay sections are made visible on each bind.
        if (halfBackLayout != null) {
            halfBackLayout.setVisibility(View.VISIBLE);
        }
        if (halfTopLayout != null) {
            halfTopLayout.setVisibility(View.VISIBLE);
        }
        if (halfTopOperation != null) {
            // An empty topOperation falls back to the default top-operation string resource.
            if (TextUtils.isEmpty(halfBuyInfo.topOperation)) {
                halfTopOperation.setText(context.getResources().getString(R.string.novel_pay_preview_half_buy_top_operation));
            } else {
                halfTopOperation.setText(halfBuyInfo.topOperation);
            }
        }
        if (halfBottomContainer != null) {
            halfBottomContainer.setVisibility(View.VISIBLE);
        }
        if (halfBottomText != null) {
            halfBottomText.setText(halfBuyInfo.bottomOperation);
        }
        if (halfAccountContainer != null) {
            halfAccountContainer.setVisibility(View.VISIBLE);
        }
        if (halfPayButton != null) {
            halfPayButton.setVisibility(View.VISIBLE);
        }
        // For example, if the bean format reads "%s beans " and the coupon format "%s coupons",
        // balances "120" and "3" give "120 beans 3 coupons".
        if (accountBalance != null) {
            String balance = TextBuilder.startBuilder(String.format(context.getString(R.string.novel_pay_preview_half_buy_balance_bean),
                    halfBuyInfo.beanBalance))
                    .append(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_balance_coupon),
                            halfBuyInfo.couponBalance)).toString();
            accountBalance.setText(balance);
        }
        ArrayList<Product> products = halfBuyInfo.products;
        // A null or empty product list leaves every tier cell as laid out. Cell n is filled only
        // when the list is longer than n, so three products fill cells 0 to 2.
        if (products != null && products.size() > 0) {
            if (halfCell0Container != null) {
                halfCell0Container.setVisibility(View.VISIBLE);
            }
            if (halfCell0Text != null) {
                halfCell0Text.setText(halfBuyInfo.products.get(0).desc);
            }
            if (halfCell0Price != null) {
                halfCell0Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                        halfBuyInfo.products.get(0).price));
            }
            // A product marked isInitDefault "1" is selected as it is bound. If several are
            // marked, the last one wins, since each selectHalfCell resets all cells first.
            if (TextUtils.equals("1", halfBuyInfo.products.get(0).isInitDefault)) {
                selectHalfCell(0);
            }
            // The tag is shown only when isCellComplete passes, so Color.parseColor never sees an
            // empty color string here.
            if (isCellComplete(halfBuyInfo.products.get(0))) {
                if (halfCell0TagContainer != null) {
                    halfCell0TagContainer.setVisibility(View.VISIBLE);
                }
                if (halfCell0TagText != null) {
                    halfCell0TagText.setText(halfBuyInfo.products.get(0).tagText);
                    halfCell0TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                            halfBuyInfo.products.get(0).tagFontColorNight : halfBuyInfo.products.get(0).tagFontColor));
                }
                if (halfCell0TagIcon != null) {
                    halfCell0TagIcon.setImageURI(NightMode.isNightMode() ?
                            halfBuyInfo.products.get(0).tagImageNight : halfBuyInfo.products.get(0).tagImage);
                    // The width sync for cell 0 is posted, so it runs after this method has
                    // returned.
                    halfCell0TagIcon.post(new BuyButtonWidthSyncA(this));
                }
            }
            // Cells 1 to 5 repeat cell 0's steps, each behind its own size check.
            if (halfBuyInfo.products.size() > 1) {
                if (halfCell1Container != null) {
                    halfCell1Container.setVisibility(View.VISIBLE);
                }
                if (halfCell1Text != null) {
                    halfCell1Text.setText(halfBuyInfo.products.get(1).desc);
                }
                if (halfCell1Price != null) {
                    halfCell1Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            halfBuyInfo.products.get(1).price));
                }
                if (TextUtils.equals("1", halfBuyInfo.products.get(1).isInitDefault)) {
                    selectHalfCell(1);
                }
                if (isCellComplete(halfBuyInfo.products.get(1))) {
                    if (halfCell1TagContainer != null) {
                        halfCell1TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (halfCell1TagText != null) {
                        halfCell1TagText.setText(halfBuyInfo.products.get(1).tagText);
                        halfCell1TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(1).tagFontColorNight : halfBuyInfo.products.get(1).tagFontColor));
                    }
                    if (halfCell1TagIcon != null) {
                        halfCell1TagIcon.setImageURI(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(1).tagImageNight : halfBuyInfo.products.get(1).tagImage);
                        halfCell1TagIcon.post(new BuyButtonWidthSyncB(this));
                    }
                }
            }
            if (halfBuyInfo.products.size() > 2) {
                if (halfCell2Container != null) {
                    halfCell2Container.setVisibility(View.VISIBLE);
                }
                if (halfCell2Text != null) {
                    halfCell2Text.setText(halfBuyInfo.products.get(2).desc);
                }
                if (halfCell2Price != null) {
                    halfCell2Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            halfBuyInfo.products.get(2).price));
                }
                if (TextUtils.equals("1", halfBuyInfo.products.get(2).isInitDefault)) {
                    selectHalfCell(2);
                }
                if (isCellComplete(halfBuyInfo.products.get(2))) {
                    if (halfCell2TagContainer != null) {
                        halfCell2TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (halfCell2TagText != null) {
                        halfCell2TagText.setText(halfBuyInfo.products.get(2).tagText);
                        halfCell2TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(2).tagFontColorNight : halfBuyInfo.products.get(2).tagFontColor));
                    }
                    if (halfCell2TagIcon != null) {
                        halfCell2TagIcon.setImageURI(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(2).tagImageNight : halfBuyInfo.products.get(2).tagImage);
                        halfCell2TagIcon.post(new PayButtonWidthSyncD(this));
                    }
                }
            }
            if (halfBuyInfo.products.size() > 3) {
                if (halfCell3Container != null) {
                    halfCell3Container.setVisibility(View.VISIBLE);
                }
                if (halfCell3Text != null) {
                    halfCell3Text.setText(halfBuyInfo.products.get(3).desc);
                }
                if (halfCell3Price != null) {
                    halfCell3Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            halfBuyInfo.products.get(3).price));
                }
                if (TextUtils.equals("1", halfBuyInfo.products.get(3).isInitDefault)) {
                    selectHalfCell(3);
                }
                if (isCellComplete(halfBuyInfo.products.get(3))) {
                    if (halfCell3TagContainer != null) {
                        halfCell3TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (halfCell3TagText != null) {
                        halfCell3TagText.setText(halfBuyInfo.products.get(3).tagText);
                        halfCell3TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(3).tagFontColorNight : halfBuyInfo.products.get(3).tagFontColor));
                    }
                    if (halfCell3TagIcon != null) {
                        halfCell3TagIcon.setImageURI(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(3).tagImageNight : halfBuyInfo.products.get(3).tagImage);
                        halfCell3TagIcon.post(new PayButtonWidthSyncE(this));
                    }
                }
            }
            if (halfBuyInfo.products.size() > 4) {
                if (halfCell4Container != null) {
                    halfCell4Container.setVisibility(View.VISIBLE);
                }
                if (halfCell4Text != null) {
                    halfCell4Text.setText(halfBuyInfo.products.get(4).desc);
                }
                if (halfCell4Price != null) {
                    halfCell4Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            halfBuyInfo.products.get(4).price));
                }
                if (TextUtils.equals("1", halfBuyInfo.products.get(4).isInitDefault)) {
                    selectHalfCell(4);
                }
                if (isCellComplete(halfBuyInfo.products.get(4))) {
                    if (halfCell4TagContainer != null) {
                        halfCell4TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (halfCell4TagText != null) {
                        halfCell4TagText.setText(halfBuyInfo.products.get(4).tagText);
                        halfCell4TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(4).tagFontColorNight : halfBuyInfo.products.get(4).tagFontColor));
                    }
                    if (halfCell4TagIcon != null) {
                        halfCell4TagIcon.setImageURI(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(4).tagImageNight : halfBuyInfo.products.get(4).tagImage);
                        halfCell4TagIcon.post(new PayButtonWidthSyncF(this));
                    }
                }
            }
            // The shortfall-based selection below sits inside this block, so it runs only when
            // there are at least six products.
            if (halfBuyInfo.products.size() > 5) {
                if (halfCell5Container != null) {
                    halfCell5Container.setVisibility(View.VISIBLE);
                }
                if (halfCell5Text != null) {
                    halfCell5Text.setText(halfBuyInfo.products.get(5).desc);
                }
                if (halfCell5Price != null) {
                    halfCell5Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price),
                            halfBuyInfo.products.get(5).price));
                }
                if (TextUtils.equals("1", halfBuyInfo.products.get(5).isInitDefault)) {
                    selectHalfCell(5);
                }
                if (isCellComplete(halfBuyInfo.products.get(5))) {
                    if (halfCell5TagContainer != null) {
                        halfCell5TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (halfCell5TagText != null) {
                        halfCell5TagText.setText(halfBuyInfo.products.get(5).tagText);
                        halfCell5TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(5).tagFontColorNight : halfBuyInfo.products.get(5).tagFontColor));
                    }
                    if (halfCell5TagIcon != null) {
                        halfCell5TagIcon.setImageURI(NightMode.isNightMode() ?
                                halfBuyInfo.products.get(5).tagImageNight : halfBuyInfo.products.get(5).tagImage);
                        halfCell5TagIcon.post(new PayButtonWidthSyncG(this));
                    }
                }
                // If beanBalance is not an integer, the exception is logged and neededBeans keeps
                // the value that was passed in.
                try {
                    neededBeans -= Integer.parseInt(halfBuyInfo.beanBalance);
                } catch (Exception ex) {
                    NovelLog.logErrorMessage(ex.toString());
                }
                // When the balance already covers the need (zero or less left), no tier is picked
                // here and any default selection stays.
                if (neededBeans > 0) {
                    // pick the first tier whose price covers the missing beans, else fall back to the first one
                    int index;
                    // For example, needed 1500 and balance 200 leave 1300. With prices "6", "12"
                    // and "30", the checks are 1300 > 600, then 1300 > 1200, then 1300 > 3000
                    // fails, so index 2 is chosen. A price that is not an integer throws
                    // NumberFormatException out of this loop.
                    for (index = 0; index < halfBuyInfo.products.size()
                            && neededBeans > Integer.parseInt(halfBuyInfo.products.get(index).price) * 100; index++) {
                    }
                    // Integer.MAX_VALUE records that no tier covered the shortfall, while cell 0
                    // is still highlighted.
                    if (index >= halfBuyInfo.products.size()) {
                        selectedTierIndex = Integer.MAX_VALUE;
                        index = 0;
                    } else {
                        selectedTierIndex = index;
                    }
                    selectHalfCell(index);
                }
            }
        }
    }

    /**
     * Refreshes the multi-buy totals, tag, labels and recharge line for the custom-count path
     * using buyInfo.
     */
    public final void updateBuyInfo() {
        if (buyInfo == null) {
            return;
        }

        // A preset selection sets selectedChapterIndex to 0, so this method leaves preset cells
        // alone.
        if (selectedChapterIndex == 0) {
            return;
        }

        // Proceeds only for the count that buyInfo was priced for. For example, index 30 with
        // maxBeans 30 proceeds, while index 25 with maxBeans 30 returns.
        if (selectedChapterIndex != buyInfo.maxBeans) {
            return;
        }

        // Dereferenced without a check, so the multi-buy panel must already be inflated.
        payButton.setEnabled(true);
        // The coupon-detail tip is shown only when buyInfo has details, and hidden otherwise.
        if (buyInfo != null && buyInfo.detail != null) {
            if(couponDetailTip != null) {
                couponDetailTip.setVisibility(View.VISIBLE);
            }
            if(couponDetailArrow!=null){
                couponDetailArrow.setVisibility(View.VISIBLE);
            }
        } else {
            hideCouponDetailTip();
        }

        TagStyle tagStyle = buyInfo.tag;
        // The tag is written only after selectMutiCell has aimed the hint views at a cell, and
        // only when all five tag fields are non-empty. Otherwise the tag view is hidden.
        if (tagStyle != null && hintView != null && hintText != null && hintIcon != null) {
            if (!TextUtils.isEmpty(tagStyle.tagText) && !TextUtils.isEmpty(tagStyle.tagFontColor)
                    && !TextUtils.isEmpty(tagStyle.tagImage) && !TextUtils.isEmpty(tagStyle.tagFontColorNight)
                    && !TextUtils.isEmpty(tagStyle.tagImageNight)) {
                hintView.setVisibility(View.VISIBLE);
                hintText.setText(tagStyle.tagText);
                hintText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                        tagStyle.tagFontColorNight : tagStyle.tagFontColor));
                hintIcon.setImageURI(NightMode.isNightMode() ? tagStyle.tagImageNight : tagStyle.tagImage);
                // The width sync for the hint tag is posted, so it runs after this method has
                // returned.
                hintIcon.post(new PayButtonWidthSyncH(this));

            } else {
                hintView.setVisibility(View.GONE);
            }
        }
        // The total is payInfo.title followed by the formatted freeBeans. payInfo must be set,
        // because it is dereferenced here.
        String payCount = payInfo.title + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                buyInfo == null ? 0 : TextBuilder.appendNumber(new StringBuilder(), buyInfo.freeBeans, ""));
        if (buyMutiTotalPrice != null) {
            buyMutiTotalPrice.setText(payCount);
        }

        if (payButton != null) {
            payButton.setVisibility(View.VISIBLE);
        }

        // chargeBeans 1 takes the affordable layout: the total-chapters line is shown and the
        // recharge line is hidden. Any other value shows the recharge amount from bonusBeans and
        // the coupon tip.
        if (buyInfo.chargeBeans == 1) {

            if (selfBeanArea != null) {
                selfBeanArea.setVisibility(View.VISIBLE);
                if (selfTotal != null) {
                    selfTotal.setVisibility(View.VISIBLE);
                    // This uses the "affordable" string, while the branch below uses the
                    // self-total string, both filled with payInfo.totalChapters.
                    String totalMessage = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                            TextBuilder.appendNumber(new StringBuilder(), payInfo.totalChapters, ""));
                    if (selfTotal != null) {
                        selfTotal.setText(totalMessage);
                    }
                }
                if (selfCharge != null) {
                    selfCharge.setVisibility(View.INVISIBLE);
                }
            }

            if (payButton != null) {
                // The label is reported before setText, because reportSubmitLabel skips labels
                // equal to the button's current text.
                reportSubmitLabel(buyInfo.buttonText);
                payButton.setText(buyInfo.buttonText);
            }

        } else {

            // The recharge branch keeps selfTotal's visibility as it is and only rewrites its
            // text.
            if (selfBeanArea != null) {
                selfBeanArea.setVisibility(View.VISIBLE);
            }

            if (selfTotal != null) {
                String totalMessage = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                        payInfo == null ? "" : TextBuilder.appendNumber(new StringBuilder(), payInfo.totalChapters, ""));
                if (selfTotal != null) {
                    selfTotal.setText(totalMessage);
                }

                String beanMessage = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                        TextBuilder.appendNumber(new StringBuilder(), buyInfo.bonusBeans, ""));
                if (selfCharge != null) {
                    selfCharge.setVisibility(View.VISIBLE);
                    selfCharge.setText(beanMessage);
                }
            }

            if (payButton != null) {
                reportSubmitLabel(buyInfo.buttonText);
                payButton.setText(buyInfo.buttonText);
            }

            // A null payInfo or an empty message hides the coupon tip.
            String message = payInfo != null ? payInfo.message : "";
            showCouponTip(message);

        }
    }

    /**
     * Empty body. showPanel calls it through the popup listener before showing the popup.
     */
    public void onPopupDismiss() {
    }

    /**
     * Moves the multi-buy selection to cell selected. Indexes below the chapter count are preset
     * cells, and the next index is the custom-count cell. It updates the labels, totals, button
     * state and highlight to match.
     */
    public final void selectChapter(int selected) {

        // Returns without changes when payInfo or its chapter list is missing or empty.
        if (payInfo == null || payInfo.chapters == null) {
            return;
        }
        int count = payInfo.chapters.size();
        if (count == 0) {
            return;
        }
        // Resets every cell's background and text colors so that only the cell styled below stays
        // highlighted.
        applyTheme(NightMode.isNightMode(), BuyType.MUTIBUY);
        // switch the custom-input cells back to their plain text
        for (int i = 2; i < 6; i++) {
            // Loop value i maps to cell i - 1, so cells 1 to 4 go back to text mode. Their inputs
            // lose selfTextWatcher until selectMutiCell attaches it again.
            switch (i) {
                case 2: {
                    if (muti1Cell != null) {
                        if (muti1TextContainer != null) {
                            muti1TextContainer.setVisibility(View.VISIBLE);
                        }

                        if (muti1Container != null) {
                            muti1Container.setVisibility(View.GONE);
                            if (muti1SelfInput != null) {
                                muti1SelfInput.removeTextChangedListener(selfTextWatcher);
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    if (muti2Cell != null) {
                        if (muti2TextContainer != null) {
                            muti2TextContainer.setVisibility(View.VISIBLE);
                        }

                        if (muti2Container != null) {
                            muti2Container.setVisibility(View.GONE);
                            if (muti2SelfInput != null) {
                                muti2SelfInput.removeTextChangedListener(selfTextWatcher);
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    if (muti3Cell != null) {
                        if (muti3TextContainer != null) {
                            muti3TextContainer.setVisibility(View.VISIBLE);
                        }

                        if (muti3Container != null) {
                            muti3Container.setVisibility(View.GONE);
                            if (muti3SelfInput != null) {
                                muti3SelfInput.removeTextChangedListener(selfTextWatcher);
                            }
                        }
                    }
                    break;
                }
                case 5: {
                    if (muti4Cell != null) {
                        if (muti4TextContainer != null) {
                            muti4TextContainer.setVisibility(View.VISIBLE);
                        }

                        if (muti4Container != null) {
                            muti4Container.setVisibility(View.GONE);
                            if (muti4SelfInput != null) {
                                muti4SelfInput.removeTextChangedListener(selfTextWatcher);
                            }
                        }
                    }
                    break;
                }
            }
        }


        int selectCount = payInfo.chapters.size();
        // Cleared first, and it stays null on the custom-count path.
        selectedChapter = null;
        // For example, with three chapters, cells 0 to 2 are presets and selecting 3 takes the
        // custom-count branch below.
        if (selected < selectCount) {

            // Clears focus from the input whose index equals the chapter count, the custom cell's
            // input. With three chapters that is muti3SelfInput.
            if (selected != payInfo.chapters.size()) {
                switch (payInfo.chapters.size()) {
                    case 4: {
                        if (muti4SelfInput != null) {
                            muti4SelfInput.clearFocus();
                        }
                        break;
                    }
                    case 3: {
                        if (muti3SelfInput != null) {
                            muti3SelfInput.clearFocus();
                        }
                        break;
                    }
                    case 2: {
                        if (muti2SelfInput != null) {
                            muti2SelfInput.clearFocus();
                        }
                        break;
                    }
                    case 1: {
                        if (muti1SelfInput != null) {
                            muti1SelfInput.clearFocus();
                        }
                        break;
                    }
                }
            }

            FastClickGuard.detachView(buyMutiView);
            // Zero makes updateBuyInfo return early while a preset is chosen.
            selectedChapterIndex = 0;

            if (payButton != null) {
                payButton.setEnabled(true);
            }

            selectedChapter = payInfo.chapters.get(selected);

            // An affordable chapter (affordable 1) hides the recharge line and the coupon tip.
            // Otherwise the recharge line shows needPayChargeBeans and the coupon tip shows
            // payInfo.message.
            if (selectedChapter.affordable == 1) {
                if (selfBeanArea != null) {
                    selfBeanArea.setVisibility(View.VISIBLE);
                    if (selfTotal != null) {
                        selfTotal.setVisibility(View.VISIBLE);
                        String totalMessage = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                                TextBuilder.appendNumber(new StringBuilder(), payInfo.totalChapters, ""));
                        if (selfTotal != null) {
                            selfTotal.setText(totalMessage);
                        }
                        if (selfCharge != null) {
                            selfCharge.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (payButton != null) {
                    reportSubmitLabel(selectedChapter.buyBtnText);
                    payButton.setText(selectedChapter.buyBtnText);
                }
                // The coupon tip is hidden on the affordable path.
                hideCouponTip();

            } else {

                // On the recharge path, selfTotal's visibility is not changed and only its text is
                // rewritten.
                if (selfBeanArea != null) {
                    selfBeanArea.setVisibility(View.VISIBLE);
                }

                if (selfTotal != null) {
                    String totalMessage = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                            TextBuilder.appendNumber(new StringBuilder(), payInfo.totalChapters, ""));
                    if (selfTotal != null) {
                        selfTotal.setText(totalMessage);
                    }
                    // The recharge amount is this chapter's needPayChargeBeans, which is also the
                    // figure in the total line.
                    String beanMessage = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                            TextBuilder.appendNumber(new StringBuilder(), selectedChapter.needPayChargeBeans, ""));
                    if (selfCharge != null) {
                        selfCharge.setVisibility(View.VISIBLE);
                        selfCharge.setText(beanMessage);
                    }
                }

                if (payButton != null) {
                    reportSubmitLabel(selectedChapter.buyBtnText);
                    payButton.setText(selectedChapter.buyBtnText);
                }

                // The coupon tip comes from payInfo.message, and an empty message hides it.
                showCouponTip(payInfo.message);
            }

        } else {
            // The custom cell enters input mode with an empty price, which keeps any text already
            // in the input. The pay button stays disabled until updateBuyInfo enables it.
            selectMutiCell(selected, "");
            if (payButton != null) {
                payButton.setEnabled(false);
            }
            hideCouponTip();
            if (payButton != null) {
                // Without buyInfo, the default submit string resource is shown. It is reported
                // under the literal label that reportSubmitLabel maps to "buy_chapters".
                if (buyInfo == null) {
                    reportSubmitLabel("购买所选章节");
                    payButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                } else {
                    reportSubmitLabel(buyInfo.buttonText);
                    payButton.setText(buyInfo.buttonText);
                }

            }
        }

        // The total shows the preset's needPayChargeBeans, or 0 on the custom path where
        // selectedChapter is null.
        updateTotalPriceFor(selectedChapter);

        // The coupon-detail tip is shown when the chosen preset carries a discount.
        if(selectedChapter !=null && selectedChapter.discount!=null){
            if(couponDetailTip != null) {
                couponDetailTip.setVisibility(View.VISIBLE);
            }
            if(couponDetailArrow != null) {
                couponDetailArrow.setVisibility(View.VISIBLE);
            }
        }
        // The chosen cell gets the highlight. On the custom path the null item makes that cell's
        // text the self-count string.
        switch (selected) {
            case 0: {
                bindMutiCell0(selectedChapter);
                break;
            }
            case 1: {
                bindMutiCell1(selectedChapter);
                break;
            }
            case 2: {
                bindMutiCell2(selectedChapter);
                break;
            }
            case 3: {
                bindMutiCell3(selectedChapter);
                break;
            }
            case 4: {
                bindMutiCell4(selectedChapter);
                break;
            }
        }


        // muti4TagContainer is dereferenced without a check, so the multi-buy panel must be
        // inflated.
        if (selected < 4) {
            muti4TagContainer.setVisibility(View.GONE);
        }
        // Recorded last, after selectMutiCell may already have set the same value on the custom
        // path.
        chapterSelection = selected;
    }

    /**
     * Highlights tier cell selected and records it as the current half-buy choice.
     */
    public final void selectHalfCell(int selected) {
        if (halfBuyInfo == null || halfBuyInfo.products == null) {
            return;
        }
        int count = halfBuyInfo.products.size();
        if (count == 0) {
            return;
        }
        // Stored before any bounds check, so an out-of-range index is kept as it is.
        halfSelectedIndex = selected;
        // applyTheme resets all six cells, so the styleHalfCell call below leaves exactly the
        // chosen one highlighted.
        applyTheme(NightMode.isNightMode(), BuyType.HALFBUY);
        int selectCount = halfBuyInfo.products.size();
        // An index at or past the product count leaves halfSelectedItem null, and the pay text is
        // then not updated.
        halfSelectedItem = null;
        if (selected < selectCount) {
            halfSelectedItem = halfBuyInfo.products.get(selected);
        }

        // For example, if the pay prefix is "Pay " and the product desc is "600 beans", the text
        // becomes "Pay 600 beans".
        if (halfPayText != null && halfSelectedItem != null) {
            halfPayText.setText(context.getString(R.string.novel_pay_preview_half_buy_pay) + halfSelectedItem.desc);
        }
        // Indexes outside 0 to 5 highlight nothing, after every cell has been reset.
        switch (selected) {
            case 0: {
                styleHalfCell0(halfSelectedItem);
                break;
            }
            case 1: {
                styleHalfCell1(halfSelectedItem);
                break;
            }
            case 2: {
                styleHalfCell2(halfSelectedItem);
                break;
            }
            case 3: {
                styleHalfCell3(halfSelectedItem);
                break;
            }
            case 4: {
                styleHalfCell4(halfSelectedItem);
                break;
            }
            case 5: {
                styleHalfCell5(halfSelectedItem);
                break;
            }
        }
    }

    /**
     * Highlights tier cell 0 with the selected background and the accent text color for the
     * current day or night mode. The next applyTheme for HALFBUY undoes it.
     */
    public final void styleHalfCell0(Product item) {
        if (NightMode.isNightMode()) {
            if (halfCell0Container != null) {
                halfCell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (halfCell0Text != null) {
                halfCell0Text.setTextColor(Color.parseColor("#773214"));
            }

            if (halfCell0Price != null) {
                halfCell0Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (halfCell0Container != null) {
                halfCell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (halfCell0Text != null) {
                halfCell0Text.setTextColor(Color.parseColor("#ff824a"));
            }

            if (halfCell0Price != null) {
                halfCell0Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }


    }

    /**
     * Same highlighting as styleHalfCell0, for tier cell 1.
     */
    public final void styleHalfCell1(Product item) {
        if (NightMode.isNightMode()) {
            if (halfCell1Container != null) {
                halfCell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (halfCell1Text != null) {
                halfCell1Text.setTextColor(Color.parseColor("#773214"));
            }

            if (halfCell1Price != null) {
                halfCell1Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (halfCell1Container != null) {
                halfCell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (halfCell1Text != null) {
                halfCell1Text.setTextColor(Color.parseColor("#ff824a"));
            }

            if (halfCell1Price != null) {
                halfCell1Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }


    }

    /**
     * Same highlighting as styleHalfCell0, for tier cell 2.
     */
    public final void styleHalfCell2(Product item) {
        if (NightMode.isNightMode()) {
            if (halfCell2Container != null) {
                halfCell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (halfCell2Text != null) {
                halfCell2Text.setTextColor(Color.parseColor("#773214"));
            }

            if (halfCell2Price != null) {
                halfCell2Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (halfCell2Container != null) {
                halfCell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (halfCell2Text != null) {
                halfCell2Text.setTextColor(Color.parseColor("#ff824a"));
            }

            if (halfCell2Price != null) {
                halfCell2Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }


    }

    /**
     * Same highlighting as styleHalfCell0, for tier cell 3.
     */
    public final void styleHalfCell3(Product item) {
        if (NightMode.isNightMode()) {
            if (halfCell3Container != null) {
                halfCell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (halfCell3Text != null) {
                halfCell3Text.setTextColor(Color.parseColor("#773214"));
            }

            if (halfCell3Price != null) {
                halfCell3Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (halfCell3Container != null) {
                halfCell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (halfCell3Text != null) {
                halfCell3Text.setTextColor(Color.parseColor("#ff824a"));
            }

            if (halfCell3Price != null) {
                halfCell3Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }


    }

    /**
     * Same highlighting as styleHalfCell0, for tier cell 4.
     */
    public final void styleHalfCell4(Product item) {
        if (NightMode.isNightMode()) {
            if (halfCell4Container != null) {
                halfCell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (halfCell4Text != null) {
                halfCell4Text.setTextColor(Color.parseColor("#773214"));
            }

            if (halfCell4Price != null) {
                halfCell4Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (halfCell4Container != null) {
                halfCell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (halfCell4Text != null) {
                halfCell4Text.setTextColor(Color.parseColor("#ff824a"));
            }

            if (halfCell4Price != null) {
                halfCell4Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }


    }

    /**
     * Same highlighting as styleHalfCell0, for tier cell 5.
     */
    public final void styleHalfCell5(Product item) {
        if (NightMode.isNightMode()) {
            if (halfCell5Container != null) {
                halfCell5Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (halfCell5Text != null) {
                halfCell5Text.setTextColor(Color.parseColor("#773214"));
            }

            if (halfCell5Price != null) {
                halfCell5Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (halfCell5Container != null) {
                halfCell5Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (halfCell5Text != null) {
                halfCell5Text.setTextColor(Color.parseColor("#ff824a"));
            }

            if (halfCell5Price != null) {
                halfCell5Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }


    }

    /**
     * Highlights multi-buy cell 0 and focuses its input. A null item means the custom path, so the
     * cell shows the self-count string instead of a chapter count.
     */
    public final void bindMutiCell0(BuyChapterInfo.ChapterItem item) {

        if (NightMode.isNightMode()) {
            if (muti0Cell != null) {
                muti0Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (muti0Text != null) {
                muti0Text.setTextColor(Color.parseColor("#773214"));
                // A preset shows String.valueOf of its chapter count, for example 50 becomes "50".
                muti0Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti0SelfLeft != null) {
                muti0SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }

            // Requests focus for the input even when its container is GONE, which happens for a
            // preset cell.
            if (muti0SelfInput != null) {
                muti0SelfInput.setFocusable(true);
                muti0SelfInput.requestFocus();
                muti0SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                // Existing text is set again and the cursor moves to its end. Empty input keeps
                // the cursor at 0.
                if (!TextUtils.isEmpty(muti0SelfInput.getText())) {
                    muti0SelfInput.setText(muti0SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti0SelfInput);
                } else {
                    muti0SelfInput.setSelection(0);
                }
            }
            if (muti0SelfRight != null) {
                muti0SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }

        } else {
            if (muti0Cell != null) {
                muti0Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (muti0Text != null) {
                muti0Text.setTextColor(Color.parseColor("#ff824a"));
                muti0Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti0SelfLeft != null) {
                muti0SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (muti0SelfInput != null) {
                muti0SelfInput.setFocusable(true);
                muti0SelfInput.requestFocus();
                muti0SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(muti0SelfInput.getText())) {
                    muti0SelfInput.setText(muti0SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti0SelfInput);
                } else {
                    muti0SelfInput.setSelection(0);
                }
            }
            if (muti0SelfRight != null) {
                muti0SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        // The save-money label uses the NC1 color and bindChapterTag's visibility rule.
        if (muti0VipText != null) {
            muti0VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterTag(muti0VipText, item);
        }
    }

    /**
     * Same steps as bindMutiCell0, for cell 1.
     */
    public final void bindMutiCell1(BuyChapterInfo.ChapterItem item) {

        if (NightMode.isNightMode()) {
            if (muti1Cell != null) {
                muti1Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (muti1Text != null) {
                muti1Text.setTextColor(Color.parseColor("#773214"));
                muti1Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti1SelfLeft != null) {
                muti1SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (muti1SelfInput != null) {
                muti1SelfInput.setFocusable(true);
                muti1SelfInput.requestFocus();
                muti1SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(muti1SelfInput.getText())) {
                    muti1SelfInput.setText(muti1SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti1SelfInput);
                } else {
                    muti1SelfInput.setSelection(0);
                }
            }
            if (muti1SelfRight != null) {
                muti1SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }


        } else {
            if (muti1Cell != null) {
                muti1Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (muti1Text != null) {
                muti1Text.setTextColor(Color.parseColor("#ff824a"));
                muti1Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti1SelfLeft != null) {
                muti1SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (muti1SelfInput != null) {
                muti1SelfInput.setFocusable(true);
                muti1SelfInput.requestFocus();
                muti1SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(muti1SelfInput.getText())) {
                    muti1SelfInput.setText(muti1SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti1SelfInput);
                } else {
                    muti1SelfInput.setSelection(0);
                }
            }
            if (muti1SelfRight != null) {
                muti1SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }

        if (muti1VipText != null) {
            muti1VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterTag(muti1VipText, item);
        }
    }

    /**
     * Same steps as bindMutiCell0, for cell 2.
     */
    public final void bindMutiCell2(BuyChapterInfo.ChapterItem item) {

        if (NightMode.isNightMode()) {
            if (muti2Cell != null) {
                muti2Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (muti2Text != null) {
                muti2Text.setTextColor(Color.parseColor("#773214"));
                muti2Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti2SelfLeft != null) {
                muti2SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (muti2SelfInput != null) {
                muti2SelfInput.setFocusable(true);
                muti2SelfInput.requestFocus();
                muti2SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(muti2SelfInput.getText())) {
                    muti2SelfInput.setText(muti2SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti2SelfInput);
                } else {
                    muti2SelfInput.setSelection(0);
                }
            }
            if (muti2SelfRight != null) {
                muti2SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }


        } else {
            if (muti2Cell != null) {
                muti2Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (muti2Text != null) {
                muti2Text.setTextColor(Color.parseColor("#ff824a"));
                muti2Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti2SelfLeft != null) {
                muti2SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (muti2SelfInput != null) {
                muti2SelfInput.setFocusable(true);
                muti2SelfInput.requestFocus();
                muti2SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(muti2SelfInput.getText())) {
                    muti2SelfInput.setText(muti2SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti2SelfInput);
                } else {
                    muti2SelfInput.setSelection(0);
                }
            }
            if (muti2SelfRight != null) {
                muti2SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }

        if (muti2VipText != null) {
            muti2VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterTag(muti2VipText, item);
        }
    }

    /**
     * Same steps as bindMutiCell0, for cell 3.
     */
    public final void bindMutiCell3(BuyChapterInfo.ChapterItem item) {

        if (NightMode.isNightMode()) {
            if (muti3Cell != null) {
                muti3Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (muti3Text != null) {
                muti3Text.setTextColor(Color.parseColor("#773214"));
                muti3Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti3SelfLeft != null) {
                muti3SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (muti3SelfInput != null) {
                muti3SelfInput.setFocusable(true);
                muti3SelfInput.requestFocus();
                muti3SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(muti3SelfInput.getText())) {
                    muti3SelfInput.setText(muti3SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti3SelfInput);
                } else {
                    muti3SelfInput.setSelection(0);
                }
            }
            if (muti3SelfRight != null) {
                muti3SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }


        } else {
            if (muti3Cell != null) {
                muti3Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (muti3Text != null) {
                muti3Text.setTextColor(Color.parseColor("#ff824a"));
                muti3Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti3SelfLeft != null) {
                muti3SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (muti3SelfInput != null) {
                muti3SelfInput.setFocusable(true);
                muti3SelfInput.requestFocus();
                muti3SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(muti3SelfInput.getText())) {
                    muti3SelfInput.setText(muti3SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti3SelfInput);
                } else {
                    muti3SelfInput.setSelection(0);
                }
            }
            if (muti3SelfRight != null) {
                muti3SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }

        if (muti3VipText != null) {
            muti3VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterTag(muti3VipText, item);
        }
    }

    /**
     * Like bindMutiCell0, but the SelfLeft and SelfRight labels use the cell text color and the
     * input uses its own grey tones. An empty input also hides the recharge line and the
     * coupon-detail tip.
     */
    public final void bindMutiCell4(BuyChapterInfo.ChapterItem item) {
        if (NightMode.isNightMode()) {
            if (muti4Cell != null) {
                muti4Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (muti4Text != null) {
                muti4Text.setTextColor(Color.parseColor("#773214"));
                muti4Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti4SelfLeft != null) {
                muti4SelfLeft.setTextColor(Color.parseColor("#773214"));
            }
            if (muti4SelfInput != null) {
                muti4SelfInput.setFocusable(true);
                muti4SelfInput.requestFocus();
                muti4SelfInput.setTextColor(Color.parseColor("#666666"));
                if (!TextUtils.isEmpty(muti4SelfInput.getText())) {
                    muti4SelfInput.setText(muti4SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti4SelfInput);
                } else {
                    muti4SelfInput.setSelection(0);
                    // With no count typed yet, there is no recharge figure or discount to show.
                    if (selfCharge != null) {
                        selfCharge.setVisibility(View.INVISIBLE);
                    }
                    hideCouponDetailTip();
                }
            }
            if (muti4SelfRight != null) {
                muti4SelfRight.setTextColor(Color.parseColor("#773214"));
            }


        } else {
            if (muti4Cell != null) {
                muti4Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (muti4Text != null) {
                muti4Text.setTextColor(Color.parseColor("#ff824a"));
                muti4Text.setText(item == null ? context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount) : String.valueOf(item.chapter));
            }

            if (muti4SelfLeft != null) {
                muti4SelfLeft.setTextColor(Color.parseColor("#ff824a"));
            }
            if (muti4SelfInput != null) {
                muti4SelfInput.setFocusable(true);
                muti4SelfInput.requestFocus();
                muti4SelfInput.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(muti4SelfInput.getText())) {
                    muti4SelfInput.setText(muti4SelfInput.getText());
                    TextBuilder.moveCursorToEnd(muti4SelfInput);
                } else {
                    muti4SelfInput.setSelection(0);
                    if (selfCharge != null) {
                        selfCharge.setVisibility(View.INVISIBLE);
                    }
                    hideCouponDetailTip();
                }
            }
            if (muti4SelfRight != null) {
                muti4SelfRight.setTextColor(Color.parseColor("#ff824a"));
            }
        }

        if (muti4VipText != null) {
            muti4VipText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            bindChapterTag(muti4VipText, item);
        }
    }

    /**
     * Does nothing for a null view or item. An empty saveMoneyText hides the label, and any other
     * text shows it.
     */
    public final void bindChapterTag(TextView textView, BuyChapterInfo.ChapterItem item) {
        if (textView == null || item == null) {
            return;
        }
        String tag = item.saveMoneyText;
        if (TextUtils.isEmpty(tag)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(tag);
        }
    }

    /**
     * 填充选中章节的自己输入
     */
    public final void fillSelfInputs(int chapter) {
        boolean valiable = false;
        // An empty formatted string leaves every input unchanged.
        String chapterStr = TextBuilder.formatNumber(chapter, "");
        if (!TextUtils.isEmpty(chapterStr)) {
            valiable = true;
        }
        if (valiable) {
            // The check reads each EditText's own visibility flag, not whether its container is
            // shown. For chapter 25, each input whose own flag is VISIBLE gets "25", with the
            // selection set at the formatted string's length.
            if(muti0SelfInput != null && muti0SelfInput.getVisibility() == View.VISIBLE) {
                muti0SelfInput.setText(String.valueOf(chapter));
                muti0SelfInput.setSelection(chapterStr.length());
            }
            if(muti1SelfInput != null && muti1SelfInput.getVisibility() == View.VISIBLE) {
                muti1SelfInput.setText(String.valueOf(chapter));
                muti1SelfInput.setSelection(chapterStr.length());
            }
            if(muti2SelfInput != null && muti2SelfInput.getVisibility() == View.VISIBLE) {
                muti2SelfInput.setText(String.valueOf(chapter));
                muti2SelfInput.setSelection(chapterStr.length());
            }
            if(muti3SelfInput != null && muti3SelfInput.getVisibility() == View.VISIBLE) {
                muti3SelfInput.setText(String.valueOf(chapter));
                muti3SelfInput.setSelection(chapterStr.length());
            }
            if(muti4SelfInput != null && muti4SelfInput.getVisibility() == View.VISIBLE) {
                muti4SelfInput.setText(String.valueOf(chapter));
                muti4SelfInput.setSelection(chapterStr.length());
            }
        }

    }

    /**
     * Writes the same hint to the VipSelfText of every cell whose own visibility flag is VISIBLE.
     */
    public final void setHintText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // A null or empty text becomes "", which clears the hint instead of leaving the old one.
        if(muti0VipSelfText != null && muti0VipSelfText.getVisibility() == View.VISIBLE) {
            muti0VipSelfText.setText(text);
        }
        if(muti1VipSelfText != null && muti1VipSelfText.getVisibility() == View.VISIBLE) {
            muti1VipSelfText.setText(text);
        }
        if(muti2VipSelfText != null && muti2VipSelfText.getVisibility() == View.VISIBLE) {
            muti2VipSelfText.setText(text);
        }
        if(muti3VipSelfText != null && muti3VipSelfText.getVisibility() == View.VISIBLE) {
            muti3VipSelfText.setText(text);
        }
        if(muti4VipSelfText != null && muti4VipSelfText.getVisibility() == View.VISIBLE) {
            muti4VipSelfText.setText(text);
        }

    }

    /**
     * Stores the multi-buy data and, for MUTIBUY, sets cell visibility, texts and tags, restores
     * or defaults the selection, and shows or refreshes the VIP banner.
     */
    public void bindPayInfo(BuyChapterInfo buyInfo, BuyType buyType) {
        // A null argument keeps the previously bound payInfo.
        if (buyInfo == null) {
            return;
        }
        // The parameter buyInfo is a BuyChapterInfo that hides the BuyInfo field of the same name
        // for the rest of this method.
        payInfo = buyInfo;

        // Other buy types only store payInfo.
        if (buyType == BuyType.MUTIBUY) {
            if (buyInfo.chapters != null && buyInfo.chapters.size() > 0) {
                int count = buyInfo.chapters.size();
                // With count presets, cells 0 to count-1 and the custom cell at index count are
                // shown in text mode, and the rest become INVISIBLE, keeping their space. Counts
                // above four match no case and leave visibility unchanged.
                switch (count) {
                    case 4: {
                        if (muti0Cell != null) {
                            muti0Cell.setVisibility(View.VISIBLE);
                            // Each shown cell reports a "show" stat for its role. The last shown
                            // cell always reports "userdefined_chapters".
                            PayStatsHelper.reportMultiPurchaseValue("show","10_chapters");
                            if (muti0TextContainer != null) {
                                muti0TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti0Container != null) {
                                muti0Container.setVisibility(View.GONE);
                            }
                        }
                        if (muti1Cell != null) {
                            muti1Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","50_chapters");
                            if (muti1TextContainer != null) {
                                muti1TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti1Container != null) {
                                muti1Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti2Cell != null) {
                            muti2Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","100_chapters");
                            if (muti2TextContainer != null) {
                                muti2TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti2Container != null) {
                                muti2Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti3Cell != null) {
                            muti3Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","left_chapters");
                            if (muti3TextContainer != null) {
                                muti3TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti3Container != null) {
                                muti3Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti4Cell != null) {
                            muti4Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","userdefined_chapters");
                            if (muti4TextContainer != null) {
                                muti4TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti4Container != null) {
                                muti4Container.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    // Three presets: cells 0 to 2 are presets, cell 3 is the custom cell and cell
                    // 4 is hidden.
                    case 3: {
                        if (muti0Cell != null) {
                            muti0Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","10_chapters");
                            if (muti0TextContainer != null) {
                                muti0TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti0Container != null) {
                                muti0Container.setVisibility(View.GONE);
                            }
                        }
                        if (muti1Cell != null) {
                            muti1Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","50_chapters");
                            if (muti1TextContainer != null) {
                                muti1TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti1Container != null) {
                                muti1Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti2Cell != null) {
                            muti2Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","left_chapters");
                            if (muti2TextContainer != null) {
                                muti2TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti2Container != null) {
                                muti2Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti3Cell != null) {
                            muti3Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","userdefined_chapters");
                            if (muti3TextContainer != null) {
                                muti3TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti3Container != null) {
                                muti3Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti4Cell != null) {
                            muti4Cell.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }
                    // Two presets: cells 0 and 1 are presets, cell 2 is the custom cell, and cells
                    // 3 and 4 are hidden.
                    case 2: {
                        if (muti0Cell != null) {
                            muti0Cell.setVisibility(View.VISIBLE);
                            if (muti0TextContainer != null) {
                                muti0TextContainer.setVisibility(View.VISIBLE);
                                PayStatsHelper.reportMultiPurchaseValue("show","10_chapters");
                            }
                            if (muti0Container != null) {
                                muti0Container.setVisibility(View.GONE);
                            }
                        }
                        if (muti1Cell != null) {
                            muti1Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","left_chapters");
                            if (muti1TextContainer != null) {
                                muti1TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti1Container != null) {
                                muti1Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti2Cell != null) {
                            muti2Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","userdefined_chapters");
                            if (muti2TextContainer != null) {
                                muti2TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti2Container != null) {
                                muti2Container.setVisibility(View.GONE);
                            }
                        }
                        if (muti3Cell != null) {
                            muti3Cell.setVisibility(View.INVISIBLE);
                        }
                        if (muti4Cell != null) {
                            muti4Cell.setVisibility(View.INVISIBLE);
                        }

                        break;
                    }

                    // One preset: cell 0 is the preset and cell 1 is the custom cell.
                    case 1: {
                        if (muti0Cell != null) {
                            muti0Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","10_chapters");
                            if (muti0TextContainer != null) {
                                muti0TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti0Container != null) {
                                muti0Container.setVisibility(View.GONE);
                            }
                        }

                        if (muti1Cell != null) {
                            muti1Cell.setVisibility(View.VISIBLE);
                            PayStatsHelper.reportMultiPurchaseValue("show","userdefined_chapters");
                            if (muti1TextContainer != null) {
                                muti1TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (muti1Container != null) {
                                muti1Container.setVisibility(View.GONE);
                            }
                        }
                        if (muti2Cell != null) {
                            muti2Cell.setVisibility(View.INVISIBLE);
                        }
                        if (muti3Cell != null) {
                            muti3Cell.setVisibility(View.INVISIBLE);
                        }
                        if (muti4Cell != null) {
                            muti4Cell.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }
                }
                // Writes the texts and save-money labels for entries 0 to 3, skipping null
                // entries.
                for (int i = 0; i < count; i++) {
                    BuyChapterInfo.ChapterItem entry = buyInfo.chapters.get(i);
                    if (entry == null) {
                        continue;
                    }
                    switch (i) {
                        case 0: {
                            if (muti0Text != null) {
                                muti0Text.setText(entry.chapter);
                            }
                            bindChapterTag(muti0VipText, entry);
                            break;
                        }
                        case 1: {
                            if (muti1Text != null) {
                                muti1Text.setText(entry.chapter);
                            }
                            bindChapterTag(muti1VipText, entry);
                            break;
                        }
                        case 2: {
                            if (muti2Text != null) {
                                muti2Text.setText(entry.chapter);
                            }
                            bindChapterTag(muti2VipText, entry);
                            break;
                        }
                        case 3: {
                            if (muti3Text != null) {
                                muti3Text.setText(entry.chapter);
                            }
                            bindChapterTag(muti3VipText, entry);
                            break;
                        }
                    }
                }

                // A tag is shown only when its two colors, text and two icons are all non-empty.
                for (int i = 0; i < count; i++) {
                    BuyChapterInfo.ChapterItem chapter = buyInfo.chapters.get(i);
                    boolean valiable = false;
                    if (chapter != null && chapter.tag!=null) {
                        if (!TextUtils.isEmpty(chapter.tag.dayColor) && !TextUtils.isEmpty(chapter.tag.text) &&
                                !TextUtils.isEmpty(chapter.tag.nightColor) && !TextUtils.isEmpty(chapter.tag.nightIcon) &&
                                !TextUtils.isEmpty(chapter.tag.dayIcon)) {
                            valiable = true;
                        }
                    }
                    if (valiable) {
                        switch (i) {
                            case 0: {
                                // The tag container is dereferenced without a check, unlike the
                                // text and icon below it.
                                muti0TagContainer.setVisibility(View.VISIBLE);
                                if (muti0TagText != null) {
                                    muti0TagText.setText(buyInfo.chapters.get(i).tag.text);
                                    muti0TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightColor : buyInfo.chapters.get(i).tag.dayColor));
                                }
                                if (muti0TagIcon != null) {
                                    muti0TagIcon.setImageURI(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightIcon : buyInfo.chapters.get(i).tag.dayIcon);
                                    // The width sync is posted, so it runs after this method has
                                    // returned.
                                    muti0TagIcon.post(new PayButtonWidthSyncP(this));
                                }
                                break;
                            }
                            case 1: {
                                muti1TagContainer.setVisibility(View.VISIBLE);
                                if (muti1TagText != null) {
                                    muti1TagText.setText(buyInfo.chapters.get(i).tag.text);
                                    muti1TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightColor : buyInfo.chapters.get(i).tag.dayColor));
                                }
                                if (muti1TagIcon != null) {
                                    muti1TagIcon.setImageURI(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightIcon : buyInfo.chapters.get(i).tag.dayIcon);
                                    muti1TagIcon.post(new PayButtonWidthSyncQ(this));
                                }
                                break;
                            }
                            case 2: {
                                muti2TagContainer.setVisibility(View.VISIBLE);
                                if (muti2TagText != null) {
                                    muti2TagText.setText(buyInfo.chapters.get(i).tag.text);
                                    muti2TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightColor : buyInfo.chapters.get(i).tag.dayColor));
                                }
                                if (muti2TagIcon != null) {
                                    muti2TagIcon.setImageURI(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightIcon : buyInfo.chapters.get(i).tag.dayIcon);
                                    muti2TagIcon.post(new HeaderWidthSync(this));
                                }
                                break;
                            }
                            case 3: {
                                muti3TagContainer.setVisibility(View.VISIBLE);
                                if (muti3TagText != null) {
                                    muti3TagText.setText(buyInfo.chapters.get(i).tag.text);
                                    muti3TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightColor : buyInfo.chapters.get(i).tag.dayColor));
                                }
                                if (muti3TagIcon != null) {
                                    muti3TagIcon.setImageURI(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightIcon : buyInfo.chapters.get(i).tag.dayIcon);
                                    muti3TagIcon.post(new FooterWidthSync(this));
                                }
                                break;
                            }
                            case 4: {
                                muti4TagContainer.setVisibility(View.VISIBLE);
                                if (muti4TagText != null) {
                                    muti4TagText.setText(buyInfo.chapters.get(i).tag.text);
                                    muti4TagText.setTextColor(Color.parseColor(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightColor : buyInfo.chapters.get(i).tag.dayColor));
                                }
                                if (muti4TagIcon != null) {
                                    muti4TagIcon.setImageURI(NightMode.isNightMode() ?
                                            buyInfo.chapters.get(i).tag.nightIcon : buyInfo.chapters.get(i).tag.dayIcon);
                                    muti4TagIcon.post(new TitleWidthSync(this));
                                }
                                break;
                            }
                        }
                    }
                }
                // A selection from an earlier bind is kept, and -1 falls back to cell 0.
                int selected = chapterSelection;
                if (selected >= 0) {
                    // For example, pending 30 with status 100 sets the total to "--", types "30"
                    // into the custom input, and sets selectedChapterIndex to 30 before calling
                    // onPriceChanged(30).
                    if (pendingChapterIndex >= 0 && pendingChapterIndex < buyInfo.status) {
                        updateTotalPrice("--");
                        selectMutiCell(selected, String.valueOf(pendingChapterIndex));
                        if (listener != null) {
                            // selectedChapterIndex is updated only when a listener is present.
                            selectedChapterIndex = pendingChapterIndex;
                            listener.onPriceChanged(selectedChapterIndex);
                        }
                    }
                } else {
                    selected = 0;
                }
                // selectChapter runs after the restore and sets the highlight, labels and totals
                // for the selection.
                selectChapter(selected);
            }

            // The banner is handled only when present and its status is not 1.
            if(buyInfo.vipBanner!=null && buyInfo.vipBanner.status!=1) {
                if(discountPopup==null){
                    discountPopup = new VipBannerView(popupContainer, buyInfo.vipBanner, this);
                    if(discountPopup.rootView!=null){
                        if(discountPopup.parent!=null){
                            // The banner root is added only when both it and its parent exist. The
                            // show stat is reported either way.
                            FastClickGuard.addViewSafely(discountPopup.parent,discountPopup.rootView);
                        }
                    }
                    PayStatsHelper.reportVipDiscountPopup("show", discountPopup.getStatName());
                } else {
                    // Later binds refresh the existing banner's content instead of creating
                    // another.
                    discountPopup.vipInfo = buyInfo.vipBanner;
                    discountPopup.updateContent();
                }
            }
        }
    }

    /**
     * Total line with a literal price string, used with "--" while a pending count is restored.
     * payInfo must be set.
     */
    public final void updateTotalPrice(String price) {
        String payCount = payInfo.title + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                TextBuilder.joinText(price, ""));
        if (buyMutiTotalPrice != null) {
            buyMutiTotalPrice.setText(payCount);
        }
    }

    /**
     * Total line from a chapter's needPayChargeBeans, or 0 for a null item. It also makes the pay
     * button visible.
     */
    public final void updateTotalPriceFor(BuyChapterInfo.ChapterItem item) {
        String payCount = payInfo.title + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                item == null ? 0 : TextBuilder.appendNumber(new StringBuilder(), item.needPayChargeBeans, ""));
        if (buyMutiTotalPrice != null) {
            buyMutiTotalPrice.setText(payCount);
        }
        if (payButton != null) {
            payButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Total line from an integer, formatted through TextBuilder.formatNumber. payInfo must be set.
     */
    public final void setTotalPriceText(int price) {

        String payCount = payInfo.title + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                TextBuilder.formatNumber(price, ""));
        if (buyMutiTotalPrice != null) {
            buyMutiTotalPrice.setText(payCount);
        }
    }

    /**
     * Hides the half-buy panel and detaches it from its parent, leaving halfBuyOpened as it is.
     * The next showPanel(HALFBUY) inflates a new copy.
     */
    public void hideHalfBuyView() {
        if (halfBuyView != null) {
            halfBuyView.setVisibility(View.GONE);
            if (halfBuyView.getParent()!=null ) {
                ((ViewGroup)halfBuyView.getParent()).removeView(halfBuyView);
            }
        }
    }

    /**
     * Hides and detaches the multi-buy panel.
     */
    public void hideMutiBuyView() {
        if (buyMutiView != null) {
            buyMutiView.setVisibility(View.GONE);
            // Clears the selection state, so the next bindPayInfo starts at cell 0 with no count
            // to restore.
            pendingChapterIndex = -1;
            chapterSelection = -1;
            if (buyMutiView.getParent()!=null ) {
                ((ViewGroup)buyMutiView.getParent()).removeView(buyMutiView);
            }
        }
    }

    /**
     * 当前购买章节的总价，未绑定数据时为0
     */
    public int getSelectedBeans() {
        // Returns 0 until bindPayInfo has stored data.
        if(payInfo == null) {
            return 0;
        }
        // A preset's needPayChargeBeans comes first, then buyInfo.freeBeans for the custom count,
        // and otherwise 0.
        if(selectedChapter != null) {
            return selectedChapter.needPayChargeBeans;
        }else if(buyInfo != null) {
            return buyInfo.freeBeans;
        }
        return 0;
    }

    /**
     * Undoes the coupon-detail click's swap: the back container hides, the back arrow stops taking
     * clicks, and the close icon and row are active again.
     */
    public void showDiscountEntry() {
        if(discountBack != null){
            discountBack.setVisibility(View.GONE);
        }

        if(discountBackIcon != null){
            discountBackIcon.setOnClickListener(null);
        }

        if(discountCloseIcon!=null){
            discountCloseIcon.setVisibility(View.VISIBLE);
        }

        if(discountClose != null){
            discountClose.setOnClickListener(this);
        }

    }

    /**
     * Opens a fixed scheme URL through NovelUiUtils.openUrl. Other classes reach it through
     * invokeOpenRechargeInfo.
     */
    public final void openRechargeInfo(){
        NovelUiUtils.openUrl("readerapp://easybrowse/open?url=https%3A%2F%2Fnovel.example%2Fnovel%2Frechargeinfo&newbrowser=1&append=1&toolbaricons=%7B%7D&bartype=");
    }

    /**
     * Sets each cell's VipSelfText to GC4. Every return path of applyTheme ends here.
     */
    public final void applyHintColors(){
        if (muti0VipSelfText !=null){
            muti0VipSelfText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (muti1VipSelfText !=null){
            muti1VipSelfText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (muti2VipSelfText !=null){
            muti2VipSelfText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (muti3VipSelfText !=null){
            muti3VipSelfText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (muti4VipSelfText !=null){
            muti4VipSelfText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
    }

    /**
     * Puts the panel of the given type back into its unselected look for day or night. The views
     * of that panel are dereferenced without checks once its root exists, so its init method must
     * have run.
     */
    public final void applyTheme(boolean night, BuyType type) {
        if (!night) {
            // Discount panel, day look: background, icons, the four row colors, the divider and
            // the summary colors.
            if(discountView!=null && type==BuyType.DISCOUNT){
                discountView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                discountTitle.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                discountDetailIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_discount_detail_new_day));
                discountCloseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                discountBackIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow));
                for(int i=0;i<discountLineDescArray.length;i++){
                    discountLineDescArray[i].setTextColor(NovelUiUtils.getColorById(R.color.novel_color_333333));
                    discountLineBeanArray[i].setTextColor(NovelUiUtils.getColorById(R.color.novel_color_333333));
                }
                discountDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
                discountSumDesc.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_333333_title));
                discountSumBean.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_333333));
                discountSaveAll.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ff824a));

            }

            // Multi-buy panel, day look: every cell gets the unselected background, which is what
            // lets selectChapter move the highlight.
            if(buyMutiView!=null && type==BuyType.MUTIBUY){
                buyMutiView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                buyMutiCloseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                buyMutiTitle.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                buyMutiTotalPrice.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                couponDetailTip.setTextColor(Color.parseColor("#66000000"));
                couponDetailArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                selfTotal.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                selfCharge.setTextColor(Color.parseColor("#ff824a"));
                muti0Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                muti1Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                muti2Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                muti3Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                muti4Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                payCouponTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                muti0Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti0VipText != null) {
                    muti0VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti1Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti1VipText != null) {
                    muti1VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti2Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti2VipText != null) {
                    muti2VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti3Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti3VipText != null) {
                    muti3VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti4Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti4VipText != null) {
                    muti4VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }

                muti0SelfLeft.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti0SelfRight.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti0SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

                muti1SelfLeft.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti1SelfRight.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti1SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

                muti2SelfLeft.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti2SelfRight.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti2SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

                muti3SelfLeft.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti3SelfRight.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti3SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));


                muti4SelfLeft.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti4SelfRight.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                muti4SelfInput.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

                payButton.setTextColor(Color.parseColor("#FFFFFF"));
                payButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            }

            // Types other than HALFBUY stop here. The half-cell color reset at the end runs only
            // for HALFBUY with its panel present.
            if(halfBuyView==null || type!=BuyType.HALFBUY){
                applyHintColors();
                return;
            }
            halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
            halfBackIcon.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow);
            halfCloseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
            halfBottomIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
            halfTitle.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            halfTopOperation.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            halfPayText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            accountBalance.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
            halfBottomText.setTextColor(NovelUiUtils.getColorById(R.color.NC69));
            halfPayButton.setTextColor(Color.parseColor("#FFFFFF"));
            halfPayButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);

            // All six tier cells get the unselected background, so selectHalfCell can highlight
            // one of them.
            halfCell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            halfCell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            halfCell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            halfCell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            halfCell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            halfCell5Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);

        } else {
            // Discount panel, night look, with the same views as the day branch.
            if(discountView!=null && type==BuyType.DISCOUNT){
                discountView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
                discountTitle.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                discountDetailIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_discount_detail_new_night));
                discountCloseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
                discountBackIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow_night));
                for(int i=0;i<discountLineDescArray.length;i++){
                    discountLineDescArray[i].setTextColor(Color.parseColor("#666666"));
                    discountLineBeanArray[i].setTextColor(Color.parseColor("#666666"));
                }
                discountDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_303030));
                discountSumDesc.setTextColor(Color.parseColor("#666666"));
                discountSumBean.setTextColor(Color.parseColor("#666666"));
                discountSaveAll.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_773214));

            }
            // Multi-buy panel, night look, with the same unselected reset as the day branch.
            if(buyMutiView!=null && type==BuyType.MUTIBUY){
                buyMutiView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
                buyMutiCloseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
                buyMutiTotalPrice.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                buyMutiTitle.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                couponDetailTip.setTextColor(Color.parseColor("#555555"));
                couponDetailArrow.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
                selfTotal.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                selfCharge.setTextColor(Color.parseColor("#773214"));
                payCouponTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);

                muti0Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                muti1Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                muti2Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                muti3Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                muti4Cell.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                muti0Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti0VipText != null) {
                    muti0VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti1Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti1VipText != null) {
                    muti1VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti2Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti2VipText != null) {
                    muti2VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti3Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti3VipText != null) {
                    muti3VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }
                muti4Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                if (muti4VipText != null) {
                    muti4VipText.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
                }


                // The custom-input rows get their night colors in one helper.
                selfMutiNightColors();

                payButton.setTextColor(Color.parseColor("#80ffffff"));
                payButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            }

            // Same early return as in the day branch.
            if(halfBuyView==null || type!=BuyType.HALFBUY){
                applyHintColors();
                return;
            }
            halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            halfBackIcon.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow_night);
            halfCloseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            halfTitle.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            halfTopOperation.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            halfPayText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            accountBalance.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
            halfBottomText.setTextColor(Color.parseColor("#ff555555"));
            halfPayButton.setTextColor(Color.parseColor("#80ffffff"));
            halfPayButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            halfBottomIcon.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
            halfCell0Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            halfCell1Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            halfCell2Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            halfCell3Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            halfCell4Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            halfCell5Container.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
        }
        // Shared by day and night: every tier's text and price go back to GC1 and GC3, undoing
        // styleHalfCell's accent colors.
        halfCell0Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        halfCell0Price.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        halfCell1Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        halfCell1Price.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        halfCell2Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        halfCell2Price.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        halfCell3Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        halfCell3Price.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        halfCell4Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        halfCell4Price.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        halfCell5Text.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        halfCell5Price.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        applyHintColors();
    }

    /**
     * Night colors for the left label, input and right label of all five custom-input rows. All
     * fifteen views must exist.
     */
    private void selfMutiNightColors(){
        muti0SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
        muti0SelfRight.setTextColor(Color.parseColor("#ccffffff"));
        muti0SelfInput.setTextColor(Color.parseColor("#ccffffff"));
        muti1SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
        muti1SelfRight.setTextColor(Color.parseColor("#ccffffff"));
        muti1SelfInput.setTextColor(Color.parseColor("#ccffffff"));
        muti2SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
        muti2SelfRight.setTextColor(Color.parseColor("#ccffffff"));
        muti2SelfInput.setTextColor(Color.parseColor("#ccffffff"));
        muti3SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
        muti3SelfRight.setTextColor(Color.parseColor("#ccffffff"));
        muti3SelfInput.setTextColor(Color.parseColor("#ccffffff"));
        muti4SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
        muti4SelfRight.setTextColor(Color.parseColor("#ccffffff"));
        muti4SelfInput.setTextColor(Color.parseColor("#ccffffff"));
    }

    // Turns the given cell into its custom-count input and points the hint views at that cell's tag.
    public final void selectMutiCell(int item, String price) {
        // Cases 1 to 4 switch that cell to input mode. Index 0 or any other value only records
        // chapterSelection.
        switch (item) {
            case 1: {
                if (muti1Cell != null) {
                    if (muti1TextContainer != null) {
                        muti1TextContainer.setVisibility(View.GONE);
                    }
                    if (muti1Container != null) {
                        muti1Container.setVisibility(View.VISIBLE);
                        // The hint fields now point at this cell's tag views, for updateBuyInfo
                        // and hideHalfCell.
                        hintView = muti1TagContainer;
                        hintText = muti1TagText;
                        hintIcon = muti1TagIcon;
                        if (muti1SelfInput != null) {
                            // Removing before adding keeps selfTextWatcher registered once on this
                            // input. A TextView notifies each registration, so adding it twice
                            // would report every change twice.
                            muti1SelfInput.removeTextChangedListener(selfTextWatcher);
                            muti1SelfInput.addTextChangedListener(selfTextWatcher);
                            muti1SelfInput.setFocusable(true);
                            // The watcher is attached before the text is set, so a restored price
                            // reaches it. An empty price keeps the current text.
                            if (!TextUtils.isEmpty(price)) {
                                muti1SelfInput.setText(price);
                            }
                            muti1SelfInput.requestFocus();
                            Context ctx = muti1SelfInput.getContext();
                            // Focus goes to the input and the keyboard is requested for it.
                            FastClickGuard.showKeyboard(ctx,muti1SelfInput);
                        }
                    }
                }
                break;
            }
            case 2: {
                if (muti2Cell != null) {
                    if (muti2TextContainer != null) {
                        muti2TextContainer.setVisibility(View.GONE);
                    }
                    if (muti2Container != null) {
                        muti2Container.setVisibility(View.VISIBLE);
                        hintView = muti2TagContainer;
                        hintText = muti2TagText;
                        hintIcon = muti2TagIcon;
                        // Cell 2 also requires muti2Text before it arms the input.
                        if (muti2SelfInput != null && muti2Text != null) {
                            muti2SelfInput.removeTextChangedListener(selfTextWatcher);
                            muti2SelfInput.addTextChangedListener(selfTextWatcher);
                            muti2SelfInput.setFocusable(true);
                            muti2SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(price)) {
                                muti2SelfInput.setText(price);
                            }
                            Context ctx = muti2SelfInput.getContext();
                            FastClickGuard.showKeyboard(ctx,muti2SelfInput);
                        }
                    }
                }
                break;
            }
            case 3: {
                if (muti3Cell != null) {
                    if (muti3TextContainer != null) {
                        muti3TextContainer.setVisibility(View.GONE);
                    }
                    if (muti3Container != null) {
                        muti3Container.setVisibility(View.VISIBLE);
                        hintView = muti3TagContainer;
                        hintText = muti3TagText;
                        hintIcon = muti3TagIcon;
                        if (muti3SelfInput != null) {
                            muti3SelfInput.removeTextChangedListener(selfTextWatcher);
                            muti3SelfInput.addTextChangedListener(selfTextWatcher);
                            muti3SelfInput.setFocusable(true);
                            muti3SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(price)) {
                                muti3SelfInput.setText(price);
                            }
                            Context ctx = muti3SelfInput.getContext();
                            FastClickGuard.showKeyboard(ctx,muti3SelfInput);
                        }

                    }
                }
                break;
            }
            case 4: {
                if (muti4Cell != null) {
                    if (muti4TextContainer != null) {
                        muti4TextContainer.setVisibility(View.GONE);
                    }
                    if (muti4Container != null) {
                        muti4Container.setVisibility(View.VISIBLE);
                        hintView = muti4TagContainer;
                        hintText = muti4TagText;
                        hintIcon = muti4TagIcon;
                        if (muti4SelfInput != null) {
                            muti4SelfInput.removeTextChangedListener(selfTextWatcher);
                            muti4SelfInput.addTextChangedListener(selfTextWatcher);
                            muti4SelfInput.setFocusable(true);
                            muti4SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(price)) {
                                muti4SelfInput.setText(price);
                            }
                            Context ctx = muti4SelfInput.getContext();
                            FastClickGuard.showKeyboard(ctx,muti4SelfInput);
                        }
                    }
                }
                break;
            }
        }
        // Recorded for every index, including those that changed no views.
        chapterSelection = item;
    }

    // Reports a button label only when it changes to one of the two known submit labels.
    public final void reportSubmitLabel(String label){
        // A label equal to the button's current text reports nothing. payButton must be non-null.
        if(TextUtils.equals(label,payButton.getText())){
            return;
        }
        // Only the two literal submit labels map to stat targets ("buy_chapters" and
        // "charge_buy"). Any other label is not reported.
        String target = "";
        if(TextUtils.equals(label,"购买所选章节")){
            target = "buy_chapters";
        }else if(TextUtils.equals(label,"充值并购买")){
            target = "charge_buy";
        }
        if(!TextUtils.isEmpty(target)){
            PayStatsHelper.reportMultiPurchase("show",target);
        }
    }


    // Accessors used by the panel's listener classes.
    public static View getHalfBuyView(PayPreviewView view) {
        return view.halfBuyView;
    }

    /**
     * Each static getter returns its field as it is, with no checks.
     */
    public static Button getPayButton(PayPreviewView view) {
        return view.payButton;
    }

    public static View getDiscountView(PayPreviewView view) {
        return view.discountView;
    }

    public static View getMutiBuyView(PayPreviewView view) {
        return view.buyMutiView;
    }

    public static int getSelectedChapterIndex(PayPreviewView view) {
        return view.selectedChapterIndex;
    }

    public static ChapterPurchaseListener getListener(PayPreviewView view) {
        return view.listener;
    }

    public static Product getHalfSelectedItem(PayPreviewView view) {
        return view.halfSelectedItem;
    }

    public static boolean isHalfBuyOpened(PayPreviewView view) {
        return view.halfBuyOpened;
    }

    public static View getAccountView(PayPreviewView view) {
        return view.accountView;
    }

    public static BuyChapterInfo.ChapterItem getSelectedChapter(PayPreviewView view) {
        return view.selectedChapter;
    }

    public static BuyChapterInfo getPayInfo(PayPreviewView view) {
        return view.payInfo;
    }

    public static boolean isDiscountShowing(PayPreviewView view) {
        return view.discountOpened;
    }

    public static TextView getSelfCharge(PayPreviewView view) {
        return view.selfCharge;
    }

    public static int getSelectedTierIndex(PayPreviewView view) {
        return view.selectedTierIndex;
    }

    public static String getPurchaseSource(PayPreviewView view) {
        return view.purchaseSource;
    }

    public static PayPopupWindow getPopup(PayPreviewView view) {
        return view.popup;
    }

    public static int getHalfSelectedIndex(PayPreviewView view) {
        return view.halfSelectedIndex;
    }

    public static ViewGroup getContainer(PayPreviewView view) {
        return view.container;
    }

    public static BuyInfo getBuyInfo(PayPreviewView view) {
        return view.buyInfo;
    }

    public static Animation getSlideDownAnimation(PayPreviewView view) {
        return view.slideDownAnimation;
    }

    public static TextView getHintText(PayPreviewView view) {
        return view.hintText;
    }

    public static View getHintTag(PayPreviewView view) {
        return view.hintView;
    }

    public static Button getHalfPayButton(PayPreviewView view) {
        return view.halfPayButton;
    }

    public static View getHalfBottomContainer(PayPreviewView view) {
        return view.halfBottomContainer;
    }

    public static Animation getFadeOutAnimation(PayPreviewView view) {
        return view.fadeOutAnimation;
    }

    public static TextView[] getDiscountTagTexts(PayPreviewView view) {
        return view.discountTagTextArray;
    }

    public static NovelContainerImageView[] getDiscountTagIcons(PayPreviewView view) {
        return view.discountTagIcons;
    }

    public static Context getContext(PayPreviewView view) {
        return view.context;
    }

    public static Animation getCloseAnimation(PayPreviewView view) {
        return view.closeAnimation;
    }

    /**
     * Sets the custom count that updateBuyInfo compares with buyInfo.maxBeans.
     */
    public static void setSelectedChapterIndex(PayPreviewView view, int value) {
        view.selectedChapterIndex = value;
    }

    /**
     * Sets the stacking flag that picks the half-buy panel's animations and exit icon.
     */
    public static void setHalfBuyOpened(PayPreviewView view, boolean value) {
        view.halfBuyOpened = value;
    }

    /**
     * The static invoke wrappers call the instance methods of the same purpose with the given
     * argument.
     */
    public static void invokeSelectHalfCell(PayPreviewView view, int value) {
        view.selectHalfCell(value);
    }

    public static void invokeSelectChapter(PayPreviewView view, int value) {
        view.selectChapter(value);
    }

    public static void invokeSetHint(PayPreviewView view, String value) {
        view.setHintText(value);
    }

    public static void invokeUpdateTotalPrice(PayPreviewView view, String value) {
        view.updateTotalPrice(value);
    }

    public static void invokeSetTotalPrice(PayPreviewView view, int price) {
        view.setTotalPriceText(price);
    }

    public static void invokeHideCouponTip(PayPreviewView view) {
        view.hideCouponTip();
    }

    public static void invokeHideCouponDetailTip(PayPreviewView view) {
        view.hideCouponDetailTip();
    }

    public static void invokeOpenRechargeInfo(PayPreviewView view) {
        view.openRechargeInfo();
    }

    /**
     * Getters for the tier cells' tag icons and tag texts, which bindHalfBuyInfo fills.
     */
    public static NovelContainerImageView getHalfCell0Tag(PayPreviewView view) {
        return view.halfCell0TagIcon;
    }

    public static TextView getHalfCell0TagText(PayPreviewView view) {
        return view.halfCell0TagText;
    }

    public static NovelContainerImageView getHalfCell1Tag(PayPreviewView view) {
        return view.halfCell1TagIcon;
    }

    public static TextView getHalfCell1TagText(PayPreviewView view) {
        return view.halfCell1TagText;
    }

    public static NovelContainerImageView getHalfCell2Tag(PayPreviewView view) {
        return view.halfCell2TagIcon;
    }

    public static TextView getHalfCell2TagText(PayPreviewView view) {
        return view.halfCell2TagText;
    }

    public static NovelContainerImageView getHalfCell3Tag(PayPreviewView view) {
        return view.halfCell3TagIcon;
    }

    public static TextView getHalfCell3TagText(PayPreviewView view) {
        return view.halfCell3TagText;
    }

    public static NovelContainerImageView getHalfCell4Tag(PayPreviewView view) {
        return view.halfCell4TagIcon;
    }

    public static TextView getHalfCell4TagText(PayPreviewView view) {
        return view.halfCell4TagText;
    }

    public static NovelContainerImageView getHalfCell5Tag(PayPreviewView view) {
        return view.halfCell5TagIcon;
    }

    public static TextView getHalfCell5TagText(PayPreviewView view) {
        return view.halfCell5TagText;
    }

    /**
     * Getters for the multi-buy cells' tag icons and tag texts, which bindPayInfo fills.
     */
    public static NovelContainerImageView getMuti0Tag(PayPreviewView view) {
        return view.muti0TagIcon;
    }

    public static TextView getMuti0TagText(PayPreviewView view) {
        return view.muti0TagText;
    }

    public static NovelContainerImageView getMuti1Tag(PayPreviewView view) {
        return view.muti1TagIcon;
    }

    public static TextView getMuti1TagText(PayPreviewView view) {
        return view.muti1TagText;
    }

    public static NovelContainerImageView getMuti2TagIcon(PayPreviewView view) {
        return view.muti2TagIcon;
    }

    public static TextView getMuti2TagText(PayPreviewView view) {
        return view.muti2TagText;
    }

    public static NovelContainerImageView getMuti3TagIcon(PayPreviewView view) {
        return view.muti3TagIcon;
    }

    public static TextView getMuti3TagText(PayPreviewView view) {
        return view.muti3TagText;
    }

    public static NovelContainerImageView getMuti4TagIcon(PayPreviewView view) {
        return view.muti4TagIcon;
    }

    public static TextView getMuti4TagText(PayPreviewView view) {
        return view.muti4TagText;
    }

    /**
     * Getters for the six tier cell containers that selectHalfCell and applyTheme style.
     */
    public static View getHalfCell0Container(PayPreviewView view) {
        return view.halfCell0Container;
    }

    public static View getHalfCell1Container(PayPreviewView view) {
        return view.halfCell1Container;
    }

    public static View getHalfCell2Container(PayPreviewView view) {
        return view.halfCell2Container;
    }

    public static View getHalfCell3Container(PayPreviewView view) {
        return view.halfCell3Container;
    }

    public static View getHalfCell4Container(PayPreviewView view) {
        return view.halfCell4Container;
    }

    public static View getHalfCell5Container(PayPreviewView view) {
        return view.halfCell5Container;
    }

    /**
     * Getters for the five multi-buy cell roots that share cellClickListener.
     */
    public static View getMuti0Cell(PayPreviewView view) {
        return view.muti0Cell;
    }

    public static View getMuti1Cell(PayPreviewView view) {
        return view.muti1Cell;
    }

    public static View getMuti2Cell(PayPreviewView view) {
        return view.muti2Cell;
    }

    public static View getMuti3Cell(PayPreviewView view) {
        return view.muti3Cell;
    }

    public static View getMuti4Cell(PayPreviewView view) {
        return view.muti4Cell;
    }

    /**
     * Stores the count for the next bindPayInfo to restore and returns the same value. -1 means
     * there is nothing to restore.
     */
    public static int setPendingChapterIndex(PayPreviewView view, int index) {
        view.pendingChapterIndex = index;
        return index;
    }
}
