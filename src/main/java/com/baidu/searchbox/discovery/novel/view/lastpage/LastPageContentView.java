/*
 * Builds a book's last page from the JSON in dataJson. render parses it into a LastPageData, and
 * only after a successful parse clears the children, inflates the two-zone layout and binds the
 * header, recommend and comment sections. inflateLayout sizes the left and right zones by
 * orientation and creates the three section helpers, each given sourceId and readerContext. Each
 * constructor calls render while dataJson is still null, so nothing is inflated then; render must
 * run again after dataJson and sourceId are set.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import novel.lastpage.ui.CommentEntryClickListener;
import novel.lastpage.ui.CommentSection;
import novel.lastpage.ui.CommentCardView;
import app.novel.lib.business.detail.view.lastpage.HeaderInfo;
import novel.lastpage.ui.HideOnAnimationEndListener;
import app.novel.lib.business.detail.view.lastpage.LastPageData;
import novel.lastpage.ui.LeftZoneClickListener;
import novel.lastpage.ui.PromptAddClickListener;
import novel.lastpage.ui.PromptUpdateView;
import novel.lastpage.ui.RecommendListData;
import novel.lastpage.ui.RecommendView;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;

public class LastPageContentView extends LinearLayout {
    public View zoneView;

    /**
     * Created with this view, and attached to the left zone on every inflate.
     */
    public View.OnClickListener zoneClickListener = new LeftZoneClickListener(this);
    public String sourceId;
    public String dataJson;
    public LastPageData model;

    public Context readerContext;

    public PromptUpdateView headerView;

    public CommentCardView commentsView;
    public RecommendView recommendView;
    public TranslateAnimation slideAnimation;

    public final void render() {
        setOrientation(HORIZONTAL);
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new LayoutParams(-1, -1));
        // Stays false for empty dataJson, a JSONException, or parse returning false; in those
        // cases the current children are left untouched.
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(dataJson)) {
            model = new LastPageData();
            try {
                isSuccess = model.parse(new JSONObject(dataJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isSuccess) {
            // Clearing first keeps a repeated render from stacking a second copy of the layout.
            removeAllViews();
            inflateLayout();

            // Header fields are bound only when canBind accepts the model.
            if (headerView.canBind(model)) {
                if (model instanceof LastPageData) {
                    HeaderInfo headerInfo = ((LastPageData) model).header;
                    CommentSection commentsData = ((LastPageData) model).getCommentsData();
                    headerView.title.setText(headerInfo.title);
                    if (TextUtils.isEmpty(headerInfo.getDesc())) {
                        headerView.titleSub.setVisibility(View.GONE);
                    } else {
                        headerView.titleSub.setVisibility(View.VISIBLE);
                        headerView.titleSub.setText(headerInfo.getDesc());
                    }
                    // Status "1" hides both buttons and replaces the title with statusText. Status
                    // "2" shows only the comment button. Any other status leaves both buttons as
                    // inflated.
                    if (TextUtils.equals(headerInfo.getStatus(), "1")) {
                        headerView.updateButton.setVisibility(View.GONE);
                        headerView.commentButton.setVisibility(View.GONE);
                        headerView.title.setText(headerInfo.statusText);
                    } else if (TextUtils.equals(headerInfo.getStatus(), "2")) {
                        headerView.updateButton.setVisibility(View.GONE);
                        headerView.commentButton.setVisibility(View.VISIBLE);
                    }
                    // Listeners are attached whatever the status, including on hidden buttons.
                    headerView.commentButton.setOnClickListener(new CommentEntryClickListener(headerView, commentsData));
                    headerView.updateButton.setOnClickListener(new PromptAddClickListener(headerView));
                }
            }

            RecommendListData recommendList = model.recommend;
            recommendView.bindData(recommendList);

            CommentSection commentsData = model.getCommentsData();
            commentsView.bind(commentsData);

            // Moves the view along x from 0 to its full own width, with y fixed, over 350 ms; the
            // end is handled by HideOnAnimationEndListener.
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            slideAnimation.setDuration(350);
            slideAnimation.setAnimationListener(new HideOnAnimationEndListener(this));
        }
    }

    public final void inflateLayout() {
        int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        // With attachToRoot true, inflate returns this view itself, so zoneView is this layout.
        zoneView = LayoutInflater.from(getContext()).inflate(
                com.example.novelaarmerge.R.layout.novel_lastpage_layout, this, true);

        View leftZone = zoneView.findViewById(com.example.novelaarmerge.R.id.left_zone);
        View rightZone = zoneView.findViewById(com.example.novelaarmerge.R.id.right_zone);
        leftZone.setOnClickListener(zoneClickListener);

        LayoutParams params;
        // Portrait gives the right zone a fixed width and the left zone the rest, e.g. screen 1080
        // and right 400 gives a left zone of 680. Landscape splits the width by weights 3:2, which
        // is 60% and 40%.
        if (isPortrait) {
            getContext();
            int screenWidth = ScreenUtils.getScreenWidth();
            int width = (int) getResources().getDimension(com.example.novelaarmerge.R.dimen.novel_lastpage_right_zone_width);

            params = new LayoutParams(screenWidth - width, -1);
            leftZone.setLayoutParams(params);

            params = new LayoutParams(width, -1);
        } else {
            params = new LayoutParams(0, -1);
            params.weight = 3.0F;
            leftZone.setLayoutParams(params);

            params = new LayoutParams(0, -1);
            params.weight = 2.0F;
        }
        rightZone.setLayoutParams(params);

        // The inflated children are already attached, so lookups run on this view.
        ViewGroup commentsListRoot = (ViewGroup) findViewById(com.example.novelaarmerge.R.id.novel_lastpage_comments);
        commentsView = new CommentCardView();
        commentsView.bindViews(commentsListRoot);
        commentsView.novelId = sourceId;
        commentsView.context = this.readerContext;

        ViewGroup headerRoot = (ViewGroup) findViewById(com.example.novelaarmerge.R.id.novel_lastpage_header);
        headerView = new PromptUpdateView();
        headerView.bind(headerRoot);
        headerView.novelId = sourceId;
        headerView.context = this.readerContext;

        ViewGroup recommendRoot = (ViewGroup) findViewById(com.example.novelaarmerge.R.id.novel_lastpage_recomments);
        recommendView = new RecommendView();
        recommendView.bind(recommendRoot);
        recommendView.novelId = sourceId;
        recommendView.context = this.readerContext;

        rightZone.setBackgroundColor(NovelUiUtils.getColorById(com.example.novelaarmerge.R.color.novel_color_ffffff));
    }

    public LastPageContentView(Context context) {
        super(context);
        render();
    }

    public LastPageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        render();
    }

    public LastPageContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        render();
    }

    /**
     * Helpers are null until the first successful render; later inflates copy readerContext in
     * themselves.
     */
    public void setReaderContext(Context readerContext) {
        this.readerContext = readerContext;
        if (headerView != null) {
            headerView.context = readerContext;
        }
        if (commentsView != null) {
            commentsView.context = readerContext;
        }
        if (recommendView != null) {
            recommendView.context = readerContext;
        }
    }

    public static TranslateAnimation getSlideAnimation(LastPageContentView view) {
        return view.slideAnimation;
    }
}
