/*
 * Builds the comments card shown on a book's last page. bindViews must run first: it caches the
 * header title, the subtitle and the two buttons from the container, colors them, and marks the
 * card bound. bind then fills the card from a CommentSection. It inserts up to three comment rows,
 * or a no-comment placeholder, into the container at index 1, and it chooses the title, the
 * subtitle and the button actions by the section type: "1", "2" or anything else. The listeners it
 * attaches keep a reference to this card and read its context or novel id at click time.
 */
package novel.lastpage.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.sdk.app.report.AdConfig;
import novel.ad.util.NovelUiUtils;

public class CommentCardView extends LastPageItemView {
    /**
     * Row holders created by the latest bind; the list is cleared at the start of each bind.
     */
    public List<CommentItemView> items = new ArrayList<>();
    public TextView allCommentsButton;
    public TextView subtitleView;
    public TextView titleView;
    public TextView writeCommentButton;

    public void bindViews(ViewGroup container) {
        // With no container or context, bound stays false and no views are looked up.
        if (container == null || container.getContext() == null) {
            this.bound = false;
            return;
        }
        this.container = container;
        this.titleView = container.findViewById(R.id.comment_header_title);
        this.subtitleView = container.findViewById(R.id.comment_header_subtitle);
        this.allCommentsButton = container.findViewById(R.id.comment_button_all_comments);
        this.writeCommentButton = container.findViewById(R.id.comment_button_write_comment);
        this.bound = true;
        Resources resources = this.container.getContext().getResources();
        container.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        this.titleView.setTextColor(resources.getColor(R.color.novel_color_333333));
        this.subtitleView.setTextColor(resources.getColor(R.color.novel_color_999999));
        this.allCommentsButton.setTextColor(resources.getColor(R.color.novel_color_999999));
        Drawable drawable = resources.getDrawable(R.drawable.novel_last_page_triangle);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the intrinsic
        // size must be applied first or the arrow would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.allCommentsButton.setCompoundDrawablePadding(resources.getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        this.allCommentsButton.setCompoundDrawables(null, null, drawable, null);
        this.writeCommentButton.setTextColor(resources.getColor(R.color.novel_color_333333));
        this.writeCommentButton.setBackground(resources.getDrawable(R.drawable.novel_private_prompt_update_bg));
    }

    public void bind(ParsedData data) {
        if (canBind(data)) {
            Context context = this.container.getContext();
            if (context == null) {
                return;
            }
            int showCount;
            String commentType;
            String url;
            // Only a CommentSection carries the comment list and the commands used below; any
            // other data leaves the card unchanged.
            if (!(data instanceof CommentSection)) {
                return;
            }
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            CommentSection section = (CommentSection) data;
            // An empty type falls back to "0", which takes the final default branch.
            if (TextUtils.isEmpty(section.type)) {
                commentType = "0";
            } else {
                commentType = section.type;
            }
            // showCount is the smaller of 3 and the comment count: 5 comments give 3 rows, 2 give
            // 2, and 0 takes the placeholder branch.
            if (3 > section.comments.size()) {
                showCount = section.comments.size();
            } else {
                showCount = 3;
            }
            this.items.clear();
            CommentItemView commentItemView;
            if (showCount > 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                for (int i = 0; i < showCount; i++) {
                    CommentData data1 = null;
                    if (i < section.comments.size()) {
                        data1 = section.comments.get(i);
                    }
                    if (data1 != null) {
                        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.novel_lastpage_single_comment_layout, this.container, false);
                        // Each row is inserted at index 1, so later rows push earlier ones down.
                        // With CommentSection.parse storing the JSON list reversed, JSON [a,b,c,d]
                        // becomes [d,c,b,a]; bind takes d, c and b, and the screen shows b, c, d
                        // in JSON order.
                        this.container.addView(view, 1);
                        commentItemView = new CommentItemView();
                        commentItemView.bind(view);
                        if (commentItemView.canBind(data1)) {
                            Context itemContext = commentItemView.container.getContext();
                            if (itemContext != null) {
                                // The comment's type is copied from the section type in
                                // CommentSection.parse, so only "1" sections show reply counts and
                                // make rows clickable.
                                boolean showReply = "1".equals(data1.type);
                                commentItemView.userName.setText(data1.userName);
                                commentItemView.content.setText(data1.content);
                                commentItemView.upNum.setText(AdConfig.formatCount(itemContext, data1.upNum));
                                // The time text is set only when the formatter returns a non-empty
                                // string; otherwise the layout's text stays.
                                String time = AdConfig.formatCommentTime(itemContext, data1.createTime);
                                if (!TextUtils.isEmpty(time)) {
                                    commentItemView.time.setText(time);
                                }
                                if (!TextUtils.isEmpty(data1.userIcon)) {
                                    commentItemView.userImage.setImageURI(data1.userIcon);
                                }
                                // url is reused as scratch: here it holds the comment's command,
                                // and later a suffix string and the section's commands.
                                url = data1.command;
                                if (showReply) {
                                    commentItemView.replyNum.setVisibility(View.VISIBLE);
                                    commentItemView.replyIcon.setVisibility(View.VISIBLE);
                                    commentItemView.replyNum.setText(AdConfig.formatCount(itemContext, data1.replyNum));
                                    commentItemView.container.setOnClickListener(new CommentReplyClickListener(commentItemView, url, itemContext));
                                } else {
                                    commentItemView.replyNum.setVisibility(View.GONE);
                                    commentItemView.replyIcon.setVisibility(View.GONE);
                                    // Non-reply rows get no click handler, replacing any that was
                                    // set before.
                                    commentItemView.container.setOnClickListener(null);
                                }
                            }
                        }
                        commentItemView.context = this.context;
                        items.add(commentItemView);
                    }
                }
            } else {
                // With no comments, a write-comment placeholder takes the rows' place at index 1.
                View noCommentView = LayoutInflater.from(context).inflate(R.layout.discovery_novel_write_comment_card, this.container, false);
                if (noCommentView != null) {
                    // The color lookups are wrapped so that a missing view in the placeholder
                    // layout does not stop it from being added.
                    try {
                        noCommentView.findViewById(R.id.comment).setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_ffffff));
                        ((TextView) noCommentView.findViewById(R.id.tips)).setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                this.container.addView(noCommentView, 1);
            }
            this.titleView.setText(section.name);
            // Type "1" example: followNum "12" and totalNum "30" give formatCount of 12, the
            // follow suffix, "/", formatCount of 30 and the total suffix. The all-comments button
            // opens listCommand, and the write button opens infoCommand through the plugin check.
            if (commentType.equals("1")) {
                this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_tieba));
                url = context.getResources().getString(R.string.novel_comment_follow_num_suffix);
                String totalSuffix = context.getResources().getString(R.string.novel_comment_total_num_suffix);
                this.subtitleView.setText(AdConfig.formatCount(context, section.followNum) + url + "/" + AdConfig.formatCount(context, section.totalNum) + totalSuffix);
                this.allCommentsButton.setText(context.getResources().getString(R.string.novel_comment_goto_tieba));
                url = section.listCommand;
                this.allCommentsButton.setOnClickListener(new CommentUrlClickListener(this, url));
                url = section.infoCommand;
                this.writeCommentButton.setOnClickListener(new TiebaPluginClickListener(this, url, context));
            } else if (commentType.equals("2")) {
                // Type "2" keeps only the write button, which is relabelled and opens the
                // section's listCommand as a web comment page.
                this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));
                this.subtitleView.setVisibility(View.GONE);
                this.allCommentsButton.setVisibility(View.GONE);
                this.writeCommentButton.setText(context.getResources().getString(R.string.novel_comment_web_more));
                this.writeCommentButton.setOnClickListener(new OpenWebCommentListener(this, section));
            } else {
                // Any other type opens the native comment list and the write screen, both keyed by
                // the card's novel id.
                this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));
                this.subtitleView.setVisibility(View.GONE);
                String allCommentText = context.getResources().getString(R.string.novel_comment_more);
                this.allCommentsButton.setText(allCommentText);
                this.allCommentsButton.setOnClickListener(new OpenCommentListener(this));
                this.writeCommentButton.setOnClickListener(new WriteCommentListener(this));
            }
        }
    }
}
