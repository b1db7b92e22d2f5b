/*
 * Shows a recommendation panel with up to four book slots, each with a cover and a name, plus a
 * change action. initViews collects the slots into bookInfoHolders in layout order, hides the root
 * and applies colours. initPresenter hands this view, as a CatalogCallback, to a NovelPlaylist
 * that serves as the AdCallback. onCatalogsLoaded writes the books into the slots by index, and a
 * click on a slot reports that same index back through openDetail.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.novel.detail.model.RecommendBook;
import app.novel.reader.player.callback.CatalogCallback;
import tts.dialog.VoicePlayerAdClickListener;
import app.novel.tts.menu.message.NovelPlaylist;
import novel.ad.util.NovelUiUtils;

public class VoicePlayerAdView extends BaseNovelCustomView implements CatalogCallback {
    public RelativeLayout rootLayout;
    public TextView guessLikeText;
    public TextView changeText;
    public ImageView changeIcon;
    /**
     * Holds one entry per slot found in the layout, and the list position is the index passed to
     * openDetail.
     */
    public List<BookInfoHolder> bookInfoHolders;
    public AdCallback adListener;

    public interface AdCallback {
        void openDetail(int position);

        void retryLoad();

        void notifyListener();
    }

    public VoicePlayerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static AdCallback getAdListener(VoicePlayerAdView view) {
        return view.adListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_ad_container_layout;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void initViews() {
        // The list must exist before addBookInfo runs, because addBookInfo adds nothing while the
        // list is null.
        bookInfoHolders = new ArrayList<>();
        rootLayout = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_root);
        guessLikeText = (TextView) findViewById(R.id.novel_voice_ad_tv_guess_like);
        LinearLayout changeLayout = (LinearLayout) findViewById(R.id.novel_voice_ad_ll_change);
        changeText = (TextView) findViewById(R.id.novel_voice_ad_tv_change);
        changeIcon = (ImageView) findViewById(R.id.novel_voice_ad_iv_change);

        RelativeLayout bookInfo1 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo1);
        RelativeLayout bookInfo2 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo2);
        RelativeLayout bookInfo3 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo3);
        RelativeLayout bookInfo4 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo4);

        // The order of these calls sets the slot indices, so bookInfo1 becomes index 0 when all
        // four slots exist.
        addBookInfo(bookInfo1);
        addBookInfo(bookInfo2);
        addBookInfo(bookInfo3);
        addBookInfo(bookInfo4);

        // The root starts out GONE; in this class only onCatalogsFailed sets it back to VISIBLE.
        hideRoot();
        // Runs after the holders are filled so that the loop over bookInfoHolders also colours
        // every book name.
        applyTheme();
    }

    @Override
    public void initPresenter() {
        // The playlist is created with this view and asked to notify right away, and it is later
        // cast back to NovelPlaylist for clicks.
        adListener = new NovelPlaylist(this);
        ((NovelPlaylist) adListener).notifyListener();
    }

    @Override
    public void initListeners() {
        if (changeText != null) {
            changeText.setOnClickListener(new VoicePlayerAdClickListener(this));
        }

        // Each listener captures the loop index, so a click opens the book at the same position in
        // bookInfoHolders.
        for (int i = 0; i < this.bookInfoHolders.size(); i++) {
            RelativeLayout container = this.bookInfoHolders.get(i).container;
            if (container != null) {
                container.setOnClickListener(new AdItemClickListener(i));
            }
        }
    }

    /**
     * A null container is skipped without leaving a placeholder, so later slots move up: if
     * bookInfo2 is missing, bookInfo3 becomes index 1.
     */
    public final void addBookInfo(RelativeLayout delegate) {
        if (delegate != null) {
            NovelContainerImageView coverImage = (NovelContainerImageView) delegate.findViewById(R.id.novel_voice_ad_sdv_book_image);
            if (coverImage != null) {
                // The default cover is set as the background, so it stays behind the image that
                // setImageURI loads later.
                coverImage.setBackgroundDrawable(NovelUiUtils.getDrawable(R.drawable.novel_shelf_default_cover));
            }

            TextView nameText = (TextView) delegate.findViewById(R.id.novel_voice_ad_tv_book_name);

            if (this.bookInfoHolders != null) {
                this.bookInfoHolders.add(new BookInfoHolder(delegate, coverImage, nameText));
            }
        }
    }

    @Override
    public void onThemeChanged() {
        applyTheme();
    }

    @Override
    public void onCatalogsLoaded(List<RecommendBook> chapters) {
        // Books and slots are paired by index, and the loop stops at whichever list is shorter.
        // With six books and four slots, only the first four are shown. With two books, slots 3
        // and 4 keep whatever they showed before.
        if (chapters != null && this.bookInfoHolders != null) {
            for (int i = 0; i < chapters.size(); i++) {
                if (i >= this.bookInfoHolders.size()) {
                    break;
                }
                RecommendBook recommendBook = chapters.get(i);
                BookInfoHolder holder = this.bookInfoHolders.get(i);
                // A null book or holder leaves that slot unchanged, and the loop goes on to the
                // next index.
                if (recommendBook != null && holder != null) {
                    if (holder.nameText != null) {
                        holder.nameText.setText(recommendBook.title);
                    }

                    if (holder.coverImage != null) {
                        holder.coverImage.setImageURI(recommendBook.coverUrl);
                    }
                }
            }

        }
    }

    @Override
    public boolean isReady() {
        // Always reports ready, so callers may deliver catalogs at any time.
        return true;
    }

    @Override
    public void onCatalogsFailed() {
        if (rootLayout != null) {
            rootLayout.setVisibility(VISIBLE);
        }
    }

    public final void applyTheme() {
        if (rootLayout != null) {
            rootLayout.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_voice_ad_container_bg));
        }

        if (guessLikeText != null) {
            guessLikeText.setTextColor(NovelUiUtils.getColor(R.color.NC70));
        }

        if (changeText != null) {
            changeText.setTextColor(NovelUiUtils.getColor(R.color.NC198));
        }

        if (changeIcon != null) {
            changeIcon.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_ad_change_icon));
        }

        // This loop has no null check on bookInfoHolders, so applyTheme relies on initViews having
        // created the list first.
        for (BookInfoHolder bookInfoHolder : bookInfoHolders) {
            if (bookInfoHolder.nameText != null) {
                bookInfoHolder.nameText.setTextColor(NovelUiUtils.getColor(R.color.NC70));
            }
        }

    }

    public void hideRoot() {
        if (rootLayout != null) {
            rootLayout.setVisibility(GONE);
        }
    }

    private class BookInfoHolder {
        public TextView nameText;
        public NovelContainerImageView coverImage;
        public RelativeLayout container;

        public BookInfoHolder(RelativeLayout container, NovelContainerImageView coverImage, TextView nameText) {
            this.container = container;
            this.coverImage = coverImage;
            this.nameText = nameText;
        }
    }

    /**
     * The index is fixed when the listener is created in initListeners and does not follow later
     * changes to the list.
     */
    private class AdItemClickListener implements OnClickListener {
        public int index;

        public AdItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // adListener is cast to NovelPlaylist because openDetail is reached through that type
            // here.
            if (adListener != null) {
                ((NovelPlaylist) VoicePlayerAdView.this.adListener).openDetail(this.index);
            }
        }
    }
}
