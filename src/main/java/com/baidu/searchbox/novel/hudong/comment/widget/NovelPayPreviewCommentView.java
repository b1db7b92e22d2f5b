/*
 * Shows a comment-count card on the reading page. showComment stores the loader and, when one is
 * given, reports a show statistic. When the data has no command it asks the loader to load
 * comments for this view; otherwise it binds the data directly. The whole view handles taps
 * through PayPreviewClickListener.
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

import app.novel.comment.listener.PayPreviewClickListener;
import app.novel.comment.callback.CommentPanel;
import novel.lastpage.ui.CommentData;
import app.novel.reader.NovelUtility;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;

public class NovelPayPreviewCommentView extends BaseNovelCustomView {

    public RelativeCardView rootView;
    public ImageView iconView;
    public TextView textView;

    public CommentPanel loader;
    /**
     * Set from CommentData.command; keeps its previous value when setCommentData receives null.
     */
    public String commentId;

    public NovelPayPreviewCommentView(Context context) {
        super(context, null);
    }

    public static CommentPanel getLoader(NovelPayPreviewCommentView view) {
        return view.loader;
    }

    public static String getCommentId(NovelPayPreviewCommentView view) {
        return view.commentId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_pay_preview_comment;
    }

    @Override
    public boolean shouldAutoRegister() {
        return true;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void initViews() {
        rootView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        textView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public void applyTheme() {
        if (rootView != null){
            rootView.setCardBackgroundColor(NovelUiUtils.getColorById(R.color.NC215));
        }
        if (iconView != null){
            iconView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.
                    novel_pay_preview_comment_icon));
        }
        if (textView != null){
            textView.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
        }
    }

    @Override
    public void initListeners() {
        // The listener sits on the whole view, not on rootView.
        setOnClickListener(new PayPreviewClickListener(this));
    }

    public void bindData(CommentData data) {
        setCommentData(data);
    }

    private void setCommentData(CommentData data) {
        int cmtNums = 0;
        if (data != null) {
            cmtNums = NovelUtility.parseIntOrDefault(data.commentCount);
            commentId = data.command;
        }

        if (textView != null) {
            String text;
            // Zero or less shows nothing and 1 to 9998 show the number. From 9999 up the count is
            // given in ten-thousands, so 9999 becomes 0.9999, rounded half up to one digit and
            // shown as 1万, and 25000 is shown as 2.5万.
            if (cmtNums <= 0) {
                text = "";
            }else if (cmtNums < 9999){
                text = "" + cmtNums;
            }else {
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(1);
                nf.setRoundingMode(RoundingMode.HALF_UP);
                text = nf.format(cmtNums /10000.0)+"万";
            }
            textView.setText(text);
        }
    }

    @Override
    public void registerListeners() {
    }

    public void showComment(CommentData data,  CommentPanel cmtLoader){
        this.loader = cmtLoader;
        if (loader != null){
            // pv
            NovelHelper.reportGidCidStat753("novel", "show", "readpage",
                    "chapterscomment", null);
        }
        // Missing data or an empty command leaves nothing to show, so comments are requested from
        // the loader; without a loader the text stays as it was.
        if (data == null || TextUtils.isEmpty(data.command)) {

            if (loader != null){
               loader.loadComments(this);
            }

        }else {

            setCommentData(data);

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls register on the loader, if one came through showComment, when the view is
        // detached.
        if (loader != null){
            loader.register();
        }
    }


}
