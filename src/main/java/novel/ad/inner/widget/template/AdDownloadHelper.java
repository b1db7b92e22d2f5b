/*
 * Fills an app-download info block inside an ad view from a NovelInfoViewBinder and keeps the
 * bound views so their colors can be set again. bindAdView shows the block and binds title,
 * rating, description, developer, privacy and permission fields only when the binder is ready,
 * hiding it otherwise; applyTextColors later reapplies the same colors and star drawables to every
 * view that bindAdView accepted.
 */
package novel.ad.inner.widget.template;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import app.info.AppInfo;
import novel.ad.util.NovelUiUtils;

public class AdDownloadHelper {
    /**
     * May be null; bindAdView then hides the info block.
     */
    public NovelInfoViewBinder downloadInfo;
    /**
     * Holds the info layout of the most recent bindAdView call, overwritten on each call even when
     * the binder is not ready.
     */
    public RelativeLayout appInfoLayout;
    /**
     * Each successful bindAdView call appends its view here; a view bound twice appears twice and
     * is recolored twice.
     */
    public List<View> views;
    
    public AdDownloadHelper(NovelInfoViewBinder downloadInfo) {
        this.downloadInfo = downloadInfo;
        this.views = new ArrayList<View>();
    }
    
    /**
     * Looks each child up again by id in every stored view and skips any that is missing, so
     * layouts lacking some fields still work. The app name gets NC50 and the other texts NC51,
     * matching bindAdView.
     */
    public void applyTextColors() {
        for(View view : views) {

            TextView tvAppName = (TextView) view.findViewById(R.id.inner_download_tv_app_name);
            NovelRatingStarView novelRatingStarView = (NovelRatingStarView) view.findViewById(R.id.inner_download_nrs_grade_star);
            TextView tvGradeInfo = (TextView) view.findViewById(R.id.inner_download_tv_grade_info);
            TextView tvVersion = (TextView) view.findViewById(R.id.inner_download_tv_version);
            TextView tvDeveloperName = (TextView) view.findViewById(R.id.inner_download_tv_developer_name);
            TextView tvPrivacy = (TextView) view.findViewById(R.id.inner_download_tv_privacy);
            TextView tvPermission = (TextView) view.findViewById(R.id.inner_download_tv_permission);

            if (tvAppName != null) {
                tvAppName.setTextColor(NovelUiUtils.getColorById(R.color.NC50));
            }

            if (novelRatingStarView != null) {
                Drawable colorDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_ic_ad_inner_download_star_color);
                Drawable grayDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_ic_ad_inner_download_star_gray);
                novelRatingStarView.setStarColorDrawable(colorDrawable);
                novelRatingStarView.setStarGrayDrawable(grayDrawable);
            }
            if (tvGradeInfo != null) {
                tvGradeInfo.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvVersion != null) {
                tvVersion.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvDeveloperName != null) {
                tvDeveloperName.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvPrivacy != null) {
                tvPrivacy.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvPermission != null) {
                tvPermission.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
        }
    }

    /**
     * A null view is ignored entirely, leaving appInfoLayout unchanged.
     */
    public void bindAdView(final View view) {
        if(view == null) {
            return;
        }
        appInfoLayout = (RelativeLayout) view.findViewById(R.id.inner_download_rl_app_info);
        // Both a non-null binder and isReady() are needed; failing either hides the block instead.
        if (downloadInfo != null && downloadInfo.isReady()) {
            TextView tvSubTitle = (TextView) view.findViewById(R.id.inner_download_btn_sub_title);
            // Stored before coloring so applyTextColors can later recolor this view.
            views.add(view);

            TextView tvAppName = (TextView) view.findViewById(R.id.inner_download_tv_app_name);
            NovelRatingStarView novelRatingStarView = (NovelRatingStarView) view.findViewById(R.id.inner_download_nrs_grade_star);
            TextView tvGradeInfo = (TextView) view.findViewById(R.id.inner_download_tv_grade_info);
            TextView tvVersion = (TextView) view.findViewById(R.id.inner_download_tv_version);
            TextView tvDeveloperName = (TextView) view.findViewById(R.id.inner_download_tv_developer_name);
            TextView tvPrivacy = (TextView) view.findViewById(R.id.inner_download_tv_privacy);
            TextView tvPermission = (TextView) view.findViewById(R.id.inner_download_tv_permission);

            if (tvAppName != null) {
                tvAppName.setTextColor(NovelUiUtils.getColorById(R.color.NC50));
            }

            if (novelRatingStarView != null) {
                Drawable colorDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_ic_ad_inner_download_star_color);
                Drawable grayDrawable = NovelUiUtils.getDrawableById(R.drawable.novel_ic_ad_inner_download_star_gray);
                novelRatingStarView.setStarColorDrawable(colorDrawable);
                novelRatingStarView.setStarGrayDrawable(grayDrawable);
            }
            if (tvGradeInfo != null) {
                tvGradeInfo.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvVersion != null) {
                tvVersion.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvDeveloperName != null) {
                tvDeveloperName.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvPrivacy != null) {
                tvPrivacy.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }
            if (tvPermission != null) {
                tvPermission.setTextColor(NovelUiUtils.getColorById(R.color.NC51));
            }

            // The info block is shown and the sub-title view hidden; either step is skipped if its
            // id is absent from the layout.
            if (appInfoLayout != null) {
                appInfoLayout.setVisibility(View.VISIBLE);
            }
            if (tvSubTitle != null) {
                tvSubTitle.setVisibility(View.GONE);
            }
            // Views are passed as found, so the binder may receive null for any id missing from
            // the layout.
            downloadInfo.bindTitle(tvAppName);
            downloadInfo.bindRating(novelRatingStarView, tvGradeInfo);
            downloadInfo.bindDescription(tvVersion);
            downloadInfo.bindSubtitle(tvDeveloperName);
            downloadInfo.bindPrivacyLink(tvPrivacy);
            downloadInfo.bindPermissionLink(tvPermission);
            AppInfo appInfo = downloadInfo.appInfo;
            // A non-empty developer name longer than six characters hides the rating, both stars and
            // grade text; six characters or fewer keeps it shown.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.developer) && appInfo.developer.length() > 6) {
                if (novelRatingStarView != null) {
                    novelRatingStarView.setVisibility(View.GONE);
                }
                if (tvGradeInfo != null) {
                    tvGradeInfo.setVisibility(View.GONE);
                }
            }
        } else {
            // The not-ready path touches only the info block: the view is not stored and no colors
            // or fields are applied.
            if (appInfoLayout != null) {
                appInfoLayout.setVisibility(View.GONE);
            }
        }
    }
}
