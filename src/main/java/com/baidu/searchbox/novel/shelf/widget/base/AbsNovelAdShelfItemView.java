/*
 * Base for ad cells on the book shelf: it holds the ad's data and its optional title, cover and
 * tag views, and turns a tap into a page open and a set of reports. The fluent setters return
 * this, so a caller can fill a cell in one chain. setImageUrl, setTitle and setTagVisible touch
 * only the views that are not null. exposeAd and handleClick do nothing until setAdItem has given
 * the cell an ad, and a long press only acts once setAdHolder has supplied a presenter.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import app.image.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import novel.shelf.guide.NovelHelper;
import app.novel.shelf.view.selectable.ShelfItemFactory;
import app.novel.shelf.view.ad.AdItemInfo;
import app.novel.shelf.view.ad.AdShelfItemPresenter;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.app.stat.ad.model.AdEventType;
import app.novel.reader.NovelAdUtils;
import novel.ad.util.NovelUiUtils;

public abstract class AbsNovelAdShelfItemView extends BaseNovelCustomView implements ShelfItemFactory, View.OnLongClickListener {

    public AdItemInfo adItem;
    public AdShelfItemPresenter adHolder;
    public String imageUrl;
    public boolean tagVisible;

    public TextView titleView;
    public NovelContainerImageView coverImageView;
    public NovelTemplateImageCover templateCover;
    public ImageView tagIcon;

    public AbsNovelAdShelfItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AbsNovelAdShelfItemView setAdHolder(AdShelfItemPresenter holder){
        this.adHolder = holder;
        return this;
    }
    public AbsNovelAdShelfItemView setAdItem(AdItemInfo item){
        this.adItem = item;
        return this;
    }

    /**
     * Reports the impression through the ad item; the caller decides how often this runs, and the
     * shelf view calls it once per cache record.
     */
    public void exposeAd(){
        if(adItem != null){
            adItem.reportShow();
        }
    }



    /**
     * The URL is stored even when neither cover view exists, so a subclass that adds its views
     * later still has it; if both views exist, both load it.
     */
    public AbsNovelAdShelfItemView setImageUrl(String url){
        this.imageUrl = url;
        if(templateCover != null) templateCover.setImageURI(url);
        if(coverImageView != null) ImageLoader.load(coverImageView, url, true);
        return this;
    }

    /**
     * Chooses the target in a fixed order: title first, then source, then the landing URL with its
     * image, description and subtitle. If all three are empty it returns before any report, so a
     * click with nothing to open is not counted.
     */
    public void handleClick(AdClickArea area){
        if(adItem == null) return;
        if(!TextUtils.isEmpty(adItem.title)){
            NovelUiUtils.openUrl(adItem.title);
        }else if(!TextUtils.isEmpty(adItem.source)) {
            NovelUiUtils.openUrl(adItem.source);
        }else if(!TextUtils.isEmpty(adItem.url)) {
            NovelUiUtils.openAdLandingPage(adItem.url, adItem.imageUrl, adItem.description, adItem.subtitle);
        }else{
            return;
        }
        // Three reports follow a successful open, in this order: the click statistic keyed by the
        // ad's id and type, the click event with its area and position, and the tracking payload
        // in extra.
        NovelHelper.reportAdStat(AdReport.getPageKey(true), "click", "afd", "1349", "addetailurl", AdConfig.getStatAdKey(adItem.adId, adItem.adType),  AdConfig.getStatAdId(adItem.adId));
        // The position is turned into text by string concatenation, so 0 is sent as "0".
        NovelAdUtils.logAdEvent(AdEventType.CLICK, AdEntrance.NOVELDETAIL, area, adItem.position+"", adItem.subtitle, null, null, null);
        ActionTracker.track(adItem.extra);
    }

    public AbsNovelAdShelfItemView setTitle(String title) {
        if(titleView != null) titleView.setText(title);
        return this;
    }

    public AbsNovelAdShelfItemView setTagVisible(boolean visible) {
        this.tagVisible = visible;
        if(tagIcon != null) tagIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public boolean isInitEnabled() {
        return true;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void initAttributes(AttributeSet attr) {

    }

    /**
     * Hands the long press to the presenter's ad view and always returns true, so the press is
     * consumed even when no presenter is set.
     */
    @Override
    public boolean onLongClick(View view) {
        if(adHolder != null){
            adHolder.adView.onLongClick(adHolder.adView);
        }
        return true;
    }
}
