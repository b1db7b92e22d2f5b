/*
 * Feeds a list of comment items into recycled row views that show the user name, text, publish
 * time and praise count, with one view holder kept in each row's tag. For each row, bindView picks
 * one of two praise states. The disabled state applies when there is no current user, the comment
 * is the user's own, or its id is in praisedIds; it uses forbidClickListener. The clickable state
 * uses praiseClickListener. The praise container is tagged with the comment id under
 * novel_comment_id for the click handlers. A praise click checks connectivity, swaps the hand icon
 * and starts the praise animation.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ad.data.bean.CommentItem;
import novel.util.NovelUtils;
import app.novel.reader.ui.comment.ForbidClickListener;
import app.novel.reader.ui.comment.PraiseAnimationListener;
import novel.ad.util.NovelUiUtils;
import app.toast.ToastBuilder;

public class NovelCommentAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public View.OnClickListener itemClickListener;
    public String currentUser;
    public Set<String> praisedIds;
    public final PraiseClickListener praiseClickListener = new PraiseClickListener(null);

    public List<CommentItem> comments = new ArrayList<>();
    public View.OnClickListener forbidClickListener = new ForbidClickListener(this);

    public NovelCommentAdapter(Context context) {
        // The inflater comes from the context's layout inflater system service and is reused for
        // every new row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public static View.OnClickListener getItemClickListener(NovelCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static View.OnClickListener getForbidClickListener(NovelCommentAdapter adapter) {
        return adapter.forbidClickListener;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * on the next getView.
     */
    public void setComments(List<CommentItem> commentItems) {
        this.comments = commentItems;
    }

    public void setPraisedIds(Set<String> ids) {
        this.praisedIds = ids;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different comment once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        View view = convertView;
        // A holder is only built when a fresh row is inflated; recycled rows already carry their
        // holder in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.novel_comment_list_item, parent, false);
            holder = new CommentViewHolder();
            holder.praiseContainer = (LinearLayout) view.findViewById(R.id.comment_praise_container);
            holder.content = (TextView) view.findViewById(R.id.commentContent);
            holder.praiseNumber = (TextView) view.findViewById(R.id.comment_praise_number);
            holder.publishTime = (TextView) view.findViewById(R.id.publish_time);
            holder.username = (TextView) view.findViewById(R.id.username);
            holder.logo = (ImageView) view.findViewById(R.id.coment_logo);
            view.setTag(holder);
        }

        bindView(position, view);

        return view;
    }

    public final void bindView(final int position, View convertView) {
        // This assumes the row was built by getView, since the tag must be a CommentViewHolder.
        CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
        CommentItem item = comments.get(position);
        holder.username.setText(item.userName);
        holder.content.setText(item.content);
        // praisedIds must be set before any row is bound, because it is queried here whenever the
        // current user is non-empty. For example, with the current user "tom", a comment by "tom"
        // is disabled, and another user's comment is clickable unless its id is already praised.
        if (TextUtils.isEmpty(this.currentUser) || TextUtils.equals(this.currentUser, item.userName)
                || praisedIds.contains(item.commentId)) {
            // Among the disabled cases, only an already praised comment gets the animated hand and
            // the anim colour; empty-user and own-comment rows get the plain hand.
            if (praisedIds.contains(item.commentId)) {
                holder.logo.setImageResource(R.drawable.comment_praise_handle_anim);
                holder.praiseNumber.setTextColor(NovelUiUtils.getColorById(R.color.novel_comment_forbid_praise_anim));
            } else {
                holder.logo.setImageResource(R.drawable.comment_praise_handle);
                holder.praiseNumber.setTextColor(NovelUiUtils.getColorById(R.color.novel_comment_forbid_praise));
            }
            holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
            holder.praiseNumber.setText(String.valueOf(item.praiseCount));
            holder.praiseContainer.setOnClickListener(forbidClickListener);
        } else {
            holder.praiseNumber.setTextColor(NovelUiUtils.getColorById(R.color.novel_comment_clickable_praise));
            holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_bg_selector);
            holder.praiseNumber.setText(String.valueOf(item.praiseCount));
            holder.praiseContainer.setOnClickListener(praiseClickListener);
            // The plain hand is set again because a recycled row may still show the animated icon
            // from an earlier praised comment.
            holder.logo.setImageResource(R.drawable.comment_praise_handle);
        }
        holder.publishTime.setText(item.publishTime);
        // The id is set on every bind so that a recycled container always names the comment it now
        // shows.
        holder.praiseContainer.setTag(R.id.novel_comment_id, item.commentId);
        convertView.setOnClickListener(forbidClickListener);
    }

    static class CommentViewHolder {
        public LinearLayout praiseContainer;
        public TextView username;
        public TextView content;
        public TextView publishTime;
        public TextView praiseNumber;
        public ImageView logo;

        public CommentViewHolder() {}
    }

    public class PraiseClickListener implements View.OnClickListener {
        // 参数未使用
        public PraiseClickListener(ForbidClickListener ignored) {}

        public NovelCommentAdapter getAdapter() {
            return NovelCommentAdapter.this;
        }

        @Override
        public void onClick(View v) {
            v.getContext().getApplicationContext();
            // When offline, it shows the network error toast and returns before any view changes.
            if (!NovelUtils.isConnected()) {
                ToastBuilder.make(v.getContext(), R.string.novel_net_error).show(false);
                return;
            }
            // v is the clicked praise container, so the logo and the count are looked up inside
            // that row only.
            ImageView praiseLogo = (ImageView) v.findViewById(R.id.coment_logo);
            praiseLogo.setImageResource(R.drawable.comment_praise_handle_anim);
            final TextView praiseNumber = (TextView) v.findViewById(R.id.comment_praise_number);
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.novel_praise_animation);
            // The animation listener is given this listener, the count view and the clicked
            // container.
            animation.setAnimationListener(new PraiseAnimationListener(this, praiseNumber, v));
            praiseLogo.startAnimation(animation);
        }
    }
}
