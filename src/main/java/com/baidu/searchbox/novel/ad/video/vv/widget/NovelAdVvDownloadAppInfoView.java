/*
 * Row of downloadable-app details under a video ad: version, developer, privacy and permission
 * text views. findViews looks them up and colours them at once. setNovelAdDownloadViewManager
 * makes the row visible and hands each text view to a binder that fills it.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import novel.ad.util.NovelUiUtils;

public class NovelAdVvDownloadAppInfoView extends BaseNovelCustomView {

    public TextView versionText;
    public TextView developerText;
    public TextView privacyText;
    public TextView permissionText;

    public NovelAdVvDownloadAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttrs(AttributeSet attrs) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void findViews() {
        this.versionText = (TextView) findViewById(R.id.inner_vv_tv_version);
        this.developerText = (TextView) findViewById(R.id.inner_vv_tv_developer_name);
        this.privacyText = (TextView) findViewById(R.id.inner_vv_tv_privacy);
        this.permissionText = (TextView) findViewById(R.id.inner_vv_tv_permission);
        // Colouring right after lookup gives the texts their theme colour before any binder runs.
        refreshAppearance();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBind() {
    }

    /**
     * binder must not be null, since it is dereferenced without a check. The version text goes to
     * bindDescription and the developer text to bindSubtitle. The row becomes visible before
     * binding, whatever the binder writes.
     */
    public void setNovelAdDownloadViewManager(NovelInfoViewBinder binder) {
        setVisibility(VISIBLE);
        binder.bindDescription(this.versionText);
        binder.bindSubtitle(this.developerText);
        binder.bindPrivacyLink(this.privacyText);
        binder.bindPermissionLink(this.permissionText);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_inner_vv_download_app_info;
    }

    /**
     * All four texts take the same NC51 colour, resolved on each call. Any view that findViews did
     * not find is skipped.
     */
    @Override
    public void refreshAppearance() {
        if (this.versionText != null) {
            this.versionText.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
        }
        if (this.developerText != null) {
            this.developerText.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
        }
        if (this.privacyText != null) {
            this.privacyText.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
        }
        if (this.permissionText != null) {
            this.permissionText.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
        }
    }
}
