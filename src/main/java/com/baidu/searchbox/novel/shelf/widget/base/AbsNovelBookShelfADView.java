/*
 * Base for the shelf cell that wraps an ad: it unpacks an ad shelf entry's cache record into an
 * inner ad view and reports the ad's exposure. Subclasses build their views in init, which each
 * constructor calls, and setData expects adItemView to be set by then. Taps, long presses and
 * check state go to the shared click listener and the checkbox, and both accept null views.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;

import app.shelf.model.CacheMeta;
import app.shelf.model.CacheRecord;
import app.novel.shelf.view.selectable.CheckableItem;
import app.novel.shelf.view.ad.AdItemInfo;
import app.novel.shelf.view.ad.AdShelfItemPresenter;
import app.novel.detail.AdShelfItem;
import novel.shelf.group.NovelShelfItemData;

public abstract class AbsNovelBookShelfADView extends NovelBaseShelfItemView implements CheckableItem {
    public DownloadCheckBox checkBox;
    public AdShelfItem shelfData;
    public AbsNovelAdShelfItemView adItemView;

    public AbsNovelBookShelfADView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public AbsNovelBookShelfADView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AbsNovelBookShelfADView(Context context) {
        super(context, null, 0);
        init(context);
    }

    /**
     * Called from every constructor, so it runs before the subclass's own field initializers;
     * anything it assigns there can be overwritten afterwards.
     */
    public abstract void init(Context context);

    /**
     * Gives the inner ad view a new presenter that wraps this cell, which is the route its long
     * press takes back out.
     */
    public void bindAdHolder(){
        if(adItemView != null){
            adItemView.setAdHolder(new AdShelfItemPresenter(this));
        }
    }

    /**
     * Accepts only ad entries, and null fails the instanceof test too. A missing record or meta
     * ends the bind quietly, so the view keeps whatever it showed before.
     */
    @Override
    public void setData(NovelShelfItemData data) {
        if (!(data instanceof AdShelfItem)) {
            return;
        }
        shelfData = (AdShelfItem) data;
        if(shelfData == null) return;
        CacheRecord record = shelfData.record;
        if(record == null) return;
        CacheMeta meta = record.meta;
        if (adItemView != null && meta != null) {
            // setTagVisible runs twice in this chain; the later call, which takes meta.tagShown,
            // sets the final state.
            AbsNovelAdShelfItemView view = adItemView.createAdItem(meta.adKey)
                    .setTitle(meta.title)
                    .setTagVisible(meta.tagVisible)
                    .setImageUrl(meta.imageUrl)
                    .setAdHolder(meta.presenter)
                    .setTagVisible(meta.tagShown)
            ;
            AdItemInfo adItem = new AdItemInfo(meta.adId, meta.adType, record.version, meta.source,
                    meta.url, meta.linkUrl, meta.adKey, meta.description, record.key, meta.extra, meta.index, meta.position, meta.trackTag);
            view.setAdItem(adItem);
            // The record's expired flag marks that the impression has been sent. The first bind
            // reports it and sets the flag; later binds of the same record skip the report.
            if(!record.expired){
                record.expired = true;
                adItemView.exposeAd();
            }
        }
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

    @Override
    public boolean isChecked() {
        // Reads as unchecked when the subclass has no checkbox.
        return checkBox != null ? checkBox.isCheckedState() : false;
    }

    @Override
    public void setCheckBoxSelected(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

}
