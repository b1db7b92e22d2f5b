/*
 * Base for a book cell on the shelf: it picks the cover badge (limited-time free, update, or web
 * source), the update and status labels, the edit-mode slide and the audio play indicator. Book
 * flags come from the shared BookShelfManager and AdSettings lookups, keyed by the book's gid.
 * refreshState shows the delisted tip, then the status text, then reset settles the update label.
 * While the view is attached, an AdDataCallback listens for ShelfItemInfo events under the
 * per-view lock object.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import novel.sdk.reader.ui.ad.data.store.check.BookIdCodec;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import ad.source.ShelfItemInfo;
import app.novel.shelf.view.selectable.DraggableCheckable;
import app.novel.shelf.view.ad.AdDataCallback;
import app.novel.reader.AdSettings;
import app.novel.detail.ShelfBook;
import app.novel.freeread.BookShelfManager;
import app.eventbus.EventBusFactory;

public abstract class AbsNovelBookShelfItemView extends NovelBaseShelfItemView implements DraggableCheckable {
    public NovelTemplateImageCover coverView;
    public TextView updateTagView;
    public TextView completeView;

    public DownloadCheckBox checkBox;
    public ShelfBook shelfData;

    /**
     * Default height limit, in the cover height's units, for subclasses.
     */
    public int maxCoverHeight = 416;
    /**
     * Identity key for the event listener: registration on attach and removal on detach both use
     * this same object.
     */
    public Object lock = new Object();

    public AbsNovelBookShelfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors go through here, so init runs exactly once per instance.
     */
    public AbsNovelBookShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AbsNovelBookShelfItemView(Context context) {
        this(context, null, 0);
    }

    @Override
    public boolean onLongClick(View v) {
        if (clickListener != null) {
            clickListener.onItemLongClick(this, shelfData);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(this, shelfData);
        }
    }

    public abstract void init(Context context);

    /**
     * Returns 0 when no book is bound.
     */
    public long getGid() {
        return shelfData != null ? shelfData.gid : 0;
    }

    @Override
    public void reset() {
        if (shelfData == null) return;
        if (shelfData.modifyTime <= 0 && isDownloaded(shelfData)) {
            if (updateTagView != null) updateTagView.setVisibility(VISIBLE);
            if (completeView != null) completeView.setVisibility(GONE);
        } else {
            if (updateTagView != null) updateTagView.setVisibility(GONE);
            if (completeView != null) completeView.setVisibility("完结".equals(shelfData.status) ? VISIBLE : GONE);
        }
    }

    /**
     * Does nothing if the data or the badge view is missing; otherwise a delisted book always
     * leaves with the badge hidden.
     */
    public void bindData(ShelfBook data, boolean combine) {
        if (data == null || tagCover == null) return;

        if(isUnderShelf()){//下架状态不需要角标
            tagCover.setVisibility(GONE);
            return;
        }
        // 是否有更新
        boolean hasUpdate = (Boolean.valueOf(data.hasUpdate) && !isPirated(shelfData));
        // 限免
        boolean limit_free = BookShelfManager.getInstance().getFreeTime(data.gid) - System.currentTimeMillis() > 0;
        // 盗版
        boolean pirated = isPirated(data);

        // Hidden first so that a badge from an earlier binding does not linger when none of the
        // flags apply now.
        tagCover.setVisibility(GONE);

        if (!limit_free && !hasUpdate && !pirated) return;

        // Priority order: the combined icon only when combine is set and the book is both free and
        // updated, then free, then update, then web source. For example, free and updated with
        // combine false shows the plain free icon.
        int resid;
        if (combine && limit_free && hasUpdate) {
            resid = R.drawable.novel_icon_shelf_limit_free_update;
        } else if (limit_free) {
            resid = R.drawable.novel_icon_shelf_limit_free;
        } else if (hasUpdate) {
            resid = R.drawable.novel_icon_shelf_update;
        } else if (pirated) {
            resid = R.drawable.novel_icon_shelf_web_source;
        } else {
            resid = 0;
        }
        if (resid != 0) tagCover.setImageResource(resid);
        tagCover.setVisibility((resid != 0) ? VISIBLE : GONE);
    }

    @Override
    public boolean isChecked() {
        return checkBox != null ? checkBox.isCheckedState() : false;
    }

    @Override
    public boolean isSlidable() {
        return updateTagView != null && updateTagView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only in edit state. slideOffset runs from 0 to 1: at 0.5 the translation is -slideDistance/2
     * and the checkbox alpha is 0.25; at 1 the cell is back at 0 and fully opaque.
     */
    @Override
    public void setSlideOffset(float slideOffset) {
        if(this.inEditState){
            if(checkBox!= null) checkBox.setAlpha(slideOffset * slideOffset);
            setTranslationX( -slideDistance + slideOffset * slideDistance);
        }
    }

    @Override
    public void setCheckBoxSelected(boolean selected) {
        if (checkBox != null) {
            checkBox.setChecked(selected);
        }
    }

    /**
     * Does nothing in this class, so the base badge is not shown for books.
     */
    public void setNew(boolean is) {

    }

    public boolean isLocked(ShelfBook data) {
        return BookIdCodec.needsVerify(data);
    }

    /**
     * True only when the manager reports the gid as set on top; null data gives false.
     */
    public boolean isDownloaded(ShelfBook data) {
        return data != null && BookShelfManager.getInstance().isSetTop(data.gid);
    }

    /** The book was opened: its "new" tag goes. */
    public void clearNewBadge() {
        if (updateTagView != null) {
            updateTagView.setVisibility(GONE);
        }
    }

    /** Whether the shown book is one the shelf recommended (its click is reported as such). */
    public boolean isRecommend() {
        // Returns the same value as isDownloaded.
        return isDownloaded(shelfData);
    }

    /**
     * A book that needs verification is never marked pirated. Otherwise the type recorded for its
     * gid decides ("pirated" or "hijack"), or bookType 3.
     */
    public boolean isPirated(ShelfBook data) {
        if(data == null) return false;
        if(isLocked(data)) return false;
        String source = AdSettings.getBookType("" + data.gid);
        return "pirated".equals(source) || "hijack".equals(source) || 3 == data.bookType;
    }

    public void refreshState(ShelfBook item) {
        if (item == null) return;
        showUnderShelfTip();
        if ("完结".equals(item.status) && completeView != null) {
            completeView.setText(getResources().getText(R.string.novel_download_complete));
            completeView.setVisibility(VISIBLE);
        }
        reset();
    }

    @Override
    public void resetViews() {
        super.resetViews();
        if (tagCover != null) tagCover.setVisibility(View.GONE);
    }

    /**
     * Reads public_status from the extra JSON. Only a present status other than "1" counts as
     * delisted; a missing key, an empty value or bad JSON counts as still listed.
     */
    public boolean isUnderShelf() {
        if (shelfData != null && !TextUtils.isEmpty(shelfData.extraJson)) {
            String extra = shelfData.extraJson;
            String status = TextUtils.isEmpty(extra) ? "" : "";
            try {
                status = TextUtils.isEmpty(extra) ? "" : "" + new JSONObject(extra).optString("public_status", "");
            } catch (Exception e) {

            }
            return !TextUtils.isEmpty(status) && !"1".equals(status);
        }
        return false;
    }

    public void showUnderShelfTip(){
        if (isUnderShelf()) {
            if (completeView != null) {
                completeView.setText(getContext().getResources().getString(R.string.novel_under_shelf));
                completeView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Each mode bit picks one view, with the highest bit for index 0. With three views the limit
     * is 4 (binary 100), so mode 5 (101) shows views 0 and 2 and hides view 1.
     */
    public void setMode(int mode) {
        if(modeViews == null) return;
        int count = modeViews.length;
        int limit = 1 << (count - 1);
        for (int i = 0; i < count; i++) {
            View v = modeViews[i];
            if (v != null) {
                boolean visible = ((limit >> i) & mode) != 0;
                v.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    /**
     * The play area shows only for books that need verification. The bound gid is negated and
     * turned into text, so gid -42 becomes "42", and the book counts as playing only if that
     * matches the reader's current book id while its state is PLAYING.
     */
    public void updatePlayState() {
        if (shelfData == null) {
            return;
        }
        if (isLocked(shelfData)) {
            playContainer.setVisibility(VISIBLE);
            ReaderState readerState = ReaderState.getInstance();
            String gidStr = "" + (shelfData.gid * -1);
            boolean isPlaying = false;
            if (readerState.bookInfo != null
                    && !TextUtils.isEmpty(gidStr)
                    && readerState.playState == PlaybackState.PLAYING
                    && TextUtils.equals(readerState.bookInfo.bookIdString, gidStr)) {
                isPlaying = true;
            }

            if (!isPlaying) {
                playIcon.setVisibility(VISIBLE);
                playView.setVisibility(GONE);
                // Both branches pass 1 in night mode and 0 otherwise, so the animation uses the
                // current theme.
                playView.onProgress(isNightMode() ? 1 : 0);

            } else {
                playIcon.setVisibility(GONE);
                playView.setVisibility(VISIBLE);
                playView.onSelect(isNightMode() ? 1 : 0);
            }
        } else {
            playContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NovelHelper.registerListener(lock,ShelfItemInfo.class, new AdDataCallback(this));

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusFactory.getInstance().unregister(lock);

    }
}
