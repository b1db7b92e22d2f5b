/*
 * Shows a non-cancelable dialog fragment offering a VIP discount. onCreateView inflates the layout
 * and themes the views via bindViews, then fills the texts and up to four book covers from the
 * PayPopupInfo in the arguments. The action button dismisses, opens the info's vipCmd through the
 * app host and reports a click stat; the close icon only dismisses. economicData is the state
 * shared between onCreateView and onClick.
 */
package app.novel.reader.bookshelf.listeners;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.detail.NovelLog;
import app.novel.pay.preview.PayStatsHelper;
import app.shelf.model.PayPopupInfo;
import novel.ad.util.NovelUiUtils;

import app.novel.reader.feature.bookshelf.callback.EconomicCallback;

import app.browser.bridge.AppEnv;

/**
 *  经济利益提示框
 */
public class EconomicTipsDialog extends DialogFragment implements View.OnClickListener {

    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public ImageView closeView;
    /**
     * Set from the arguments in onCreateView; onClick reads vipCmd from it, so the button relies
     * on it being set.
     */
    public PayPopupInfo economicData;
    public NovelContainerImageView bookCover1;
    public NovelContainerImageView bookCover2;
    public NovelContainerImageView bookCover3;
    public NovelContainerImageView bookCover4;
    public ImageView topIconView;
    public RelativeCardView rootCard;
    /**
     * Set by the caller before the view is created; bindViews calls its onBound once the views are
     * found and themed.
     */
    public EconomicCallback callback;

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == buttonView) {
            dismiss();
            // A null or empty vipCmd only skips the navigation; the stat below is still reported,
            // and a failed open is just logged.
            if (!TextUtils.isEmpty(economicData.vipCmd)) {
                try {
                    AppEnv.createHost().openUrl(v.getContext(), economicData.vipCmd);
                } catch (Exception e) {
                    NovelLog.logErrorMessage(e.toString());
                }
            }
            PayStatsHelper.reportVipDiscountPopup("click","open_vip");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_book_shelf_economic_tips_dialog, null);
        // Views are bound and themed, and callback.onBound fires, before any argument data is
        // applied.
        bindViews(view);
        Bundle bundle = getArguments();
        if(bundle != null){
            economicData = (PayPopupInfo) bundle.get("bookshelfEconomicData");
            if(economicData != null){
                if (titleView != null) {
                    titleView.setText(economicData.title);
                }
                if (descView != null) {
                    descView.setText(economicData.content);
                }
                if (buttonView != null) {
                    buttonView.setText(economicData.btnText);
                }
                // Cover 1 keeps its layout visibility and is only loaded; covers 2 and 3 are made
                // visible only when their URL is set.
                if (!TextUtils.isEmpty(economicData.cover1) && bookCover1 != null) {
                    loadImage(bookCover1, economicData.cover1);
                }
                if(!TextUtils.isEmpty(economicData.cover2) && bookCover2 != null){
                    bookCover2.setVisibility(View.VISIBLE);
                    loadImage(bookCover2, economicData.cover2);
                }
                if(!TextUtils.isEmpty(economicData.cover3) && bookCover3 != null){
                    bookCover3.setVisibility(View.VISIBLE);
                    loadImage(bookCover3, economicData.cover3);
                }
                // The fourth slot shows only its placeholder background, no image; e.g. count 5
                // makes it visible, while count 3 leaves its layout visibility unchanged.
                if (economicData.count > 3 && bookCover4 != null) {
                    bookCover4.setVisibility(View.VISIBLE);
                }
            }
        }
        // These calls have no null check, so the layout must contain tv_btn and iv_close.
        buttonView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Back presses and outside taps do not dismiss; only the two click targets do.
        setCancelable(false);
        return view;
    }

    /**
     * Loads url into view only when both are present; any exception from setImageURI is logged
     * twice, as exception and as message, and not rethrown.
     */
    public static void loadImage(NovelContainerImageView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            try {
                view.setImageURI(url);
            } catch (Exception e) {
                NovelLog.logException(e);
                NovelLog.logErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * apply skin for this dialog view
     */
    public final void applyTheme() {
        // Each view is null-checked, so a call before bindViews changes nothing rather than
        // throwing.
        if (closeView != null) {
            closeView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_shelf_pop_close));
        }
        if (buttonView != null) {
            buttonView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_book_shelf_economic_dialog_button_background));
        }
        if (bookCover4 != null) {
            bookCover4.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud));
        }
        if (topIconView != null) {
            topIconView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_book_shelf_economic_tips_icon));
        }
    }

    /**
     * rootCard, titleView, descView, buttonView and bookCover4 are used right after lookup without
     * null checks; applyTheme and onBound run last, so the callback sees themed views.
     */
    public final void bindViews(View view) {
        rootCard = view.findViewById(R.id.root_layout);
        rootCard.setCardBackgroundColor(NovelUiUtils.getColorById(R.color.GC10));
        titleView = view.findViewById(R.id.tv_title);
        titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        topIconView = view.findViewById(R.id.iv_tip_top);
        descView = view.findViewById(R.id.tv_desc);
        descView.setTextColor(NovelUiUtils.getColorById(R.color.GC3));
        buttonView = view.findViewById(R.id.tv_btn);
        buttonView.setTextColor(NovelUiUtils.getColorById(R.color.NC176));
        bookCover1 = view.findViewById(R.id.iv_book1);
        bookCover2 = view.findViewById(R.id.iv_book2);
        bookCover3 = view.findViewById(R.id.iv_book3);
        bookCover4 = view.findViewById(R.id.iv_book4);
        bookCover4.setBackgroundResource(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud);
        closeView = view.findViewById(R.id.iv_close);
        applyTheme();
        if (callback != null) {
            callback.onBound();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title bar and a transparent window background, so only the inflated card shows
        // instead of the default dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }
}
