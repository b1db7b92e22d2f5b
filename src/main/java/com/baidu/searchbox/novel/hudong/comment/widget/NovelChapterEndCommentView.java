/*
 * Renders a chapter-end comment card that shows a comment count, the newest comment or a prompt,
 * and reacts to taps through a ChapterEndClickListener on the card. Its background color follows
 * the reader theme name reported by ReaderManager, while icons and text colors come from
 * NovelUiUtils resources. Because shouldAutoRegister returns false, the view registers a
 * ChapterEndCommentCallback for DownloadPlaceholder events itself when attached and unregisters
 * from the event bus when detached.
 */
package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

import app.novel.detail.NovelLog;
import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import app.novel.comment.listener.ChapterEndClickListener;
import app.novel.comment.listener.ChapterEndCommentCallback;
import app.novel.comment.callback.CommentPanel;
import novel.lastpage.ui.CommentData;
import app.novel.reader.NovelUtility;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.novel.reader.DownloadPlaceholder;
import app.reader.manager.ReaderManager;

public class NovelChapterEndCommentView extends BaseNovelCustomView {

    public RelativeCardView rootView;
    public ImageView iconView;
    public TextView midTextView;
    public TextView rightTextView;
    public ImageView rightArrowView;

    public CommentPanel loader;
    /**
     * Comes from CommentData.command and keeps its previous value when bindData receives null.
     */
    public String commentId;

    public NovelChapterEndCommentView(Context context) {
        super(context, null);
    }

    public static CommentPanel getLoader(NovelChapterEndCommentView view) {
        return view.loader;
    }

    public static String getCommentId(NovelChapterEndCommentView view) {
        return view.commentId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_chapter_end_comment;
    }

    @Override
    public boolean shouldAutoRegister() {
        return false;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void initViews() {
        rootView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        midTextView = (TextView) findViewById(R.id.tv_mid_text);
        rightTextView = (TextView) findViewById(R.id.tv_right_text);
        rightArrowView = (ImageView) findViewById(R.id.iv_right_arrow);
    }

    @Override
    public void applyTheme() {
        if (rootView != null){
            rootView.setCardBackgroundColor(getBgColorByCurrentTheme());
        }
        if (iconView != null){
            iconView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.
                    novel_chapter_end_comment_icon));
        }
        if (midTextView != null){
            midTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if (rightTextView != null){
            rightTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if (rightArrowView != null){
            rightArrowView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.
                    novel_chapter_end_comment_arrow_right));
        }
    }

    /**
     * Asks ReaderManager for the theme name by method name; an empty name, an unknown name or any
     * exception falls back to the same color as the simple theme.
     */
    private int getBgColorByCurrentTheme() {

        try {
            ReaderManager manager = ReaderManager.getInstance(AppEnv.getAppContext());
            String theme = (String) manager.invokeMethod("getReaderTheme", new Object[0]);

            if (TextUtils.isEmpty(theme)) {
                return 0xFFEAEAEA;
            }

            switch (theme) {
                case "defaultDark":
                    return 0xFF141414;
                case "gray":
                    return 0xFFC3C3C3;
                case "simple":
                    return 0xFFEAEAEA;
                case "memory":
                    return 0xFFE3CFD0;
                case "darkyellow":
                    return 0xFFDFBA8C;
                case "eye_friendly":
                    return 0xFFC1DBBF;
                case "parchment":
                    return 0xFFEDE0C6;
                default:
                    return 0xFFEAEAEA;

            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0xFFEAEAEA;
        }

    }

    @Override
    public void initListeners() {
        if (rootView != null) {
            rootView.setOnClickListener(new ChapterEndClickListener(this));
        }
    }

    public void bindData(CommentData data) {
        setCommentData(data);
    }

    private void setCommentData(CommentData data) {
        int cmtNums = 0;
        String recentComment = null;
        if (data != null) {
            // A null CommentData keeps the count at 0 and the comment text null, which leads to
            // the prompt text below.
            cmtNums = NovelUtility.parseIntOrDefault(data.commentCount);
            recentComment = data.content;
            commentId = data.command;
        }

        if (midTextView != null) {
            String midText;
            // A count of 0 or less shows the newest comment or, without one, the first-comment
            // prompt; 1 to 9999 show the plain number; larger counts are shown in units of ten
            // thousand with the 万 suffix.
            if (cmtNums <= 0) {
                if (TextUtils.isEmpty(recentComment)) {
                     midText = "快来占领本章首评";
                }else {
                    midText = recentComment;
                }
            }else if (cmtNums <= 9999){
                midText = "" + cmtNums;
            }else {
                // Up to one fraction digit, rounded half up, with the locale's grouping and
                // decimal marks: 12345 gives 1.2345, shown as 1.2万, and 10000 gives 1万 because
                // trailing zeros are dropped.
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(1);
                nf.setRoundingMode(RoundingMode.HALF_UP);
                midText = nf.format(cmtNums/10000.0)+"万";
            }
            midTextView.setText(midText);
        }

        if (rightTextView != null) {
            String rightText = cmtNums == 0 ? "" : "";
            rightTextView.setText(rightText);
        }
    }

    @Override
    public void registerListeners() {
        // Same registration that onAttachedToWindow performs.
        NovelHelper.registerListener(this, DownloadPlaceholder.class,
                new ChapterEndCommentCallback(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Unregistering first keeps a reattached view from holding two registrations; any
            // exception is only logged.
            EventBusFactory.getInstance().unregister(this);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

        NovelHelper.registerListener(this,
                DownloadPlaceholder.class, new ChapterEndCommentCallback(this));

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls register on the loader, when one is set, before the view leaves the event bus.
        if (loader != null){
            loader.register();
        }
        EventBusFactory.getInstance().unregister(this);
    }

}
