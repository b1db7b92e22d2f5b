/*
 * Prepares the views of one comment row. bind finds the avatar, frame, name, text, time, up and
 * reply counts, reply icon and divider inside the given container, marks the item bound, and then
 * paints fixed colors and the avatar frame drawable. The public view fields are only looked up and
 * styled here; no comment data is written into them in this class.
 */
package novel.lastpage.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class CommentItemView extends LastPageItemView {
    public TextView userName;
    public TextView content;
    public TextView time;
    public TextView upNum;
    public TextView replyNum;
    public BdBaseImageView replyIcon;
    public NovelContainerImageView userImage;

    /**
     * A null container, or one without a context, sets bound false and returns before any lookup,
     * so the fields keep whatever they held before. Otherwise the layout must contain every id
     * looked up here, because each result is styled without a null check.
     */
    public void bind(ViewGroup _container) {
        if (_container == null || _container.getContext() == null) {
            bound = false;
            return;
        }
        container = _container;
        userImage = (NovelContainerImageView) container.findViewById(R.id.comment_user_image);
        // The frame and the divider are only styled, so they stay local instead of becoming
        // fields.
        BdBaseImageView imageFrame = (BdBaseImageView) container.findViewById(R.id.comment_user_frame);
        userName = (TextView) container.findViewById(R.id.comment_user_name);
        content = (TextView) container.findViewById(R.id.comment_content);

        time = (TextView) container.findViewById(R.id.comment_time);
        upNum = (TextView) container.findViewById(R.id.comment_up_num);
        replyNum = (TextView) container.findViewById(R.id.comment_reply_num);
        replyIcon = (BdBaseImageView) container.findViewById(R.id.novel_comment_reply_icon);
        View divider = container.findViewById(R.id.divider);

        bound = true;
        Resources resources = container.getContext().getResources();
        container.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        imageFrame.setImageDrawable(resources.getDrawable(R.drawable.novel_comment_user_image_frame));
        userName.setTextColor(resources.getColor(R.color.novel_color_405b95));
        content.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        time.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        upNum.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        replyNum.setTextColor(resources.getColor(R.color.novel_color_999999_text3));
        divider.setBackgroundColor(resources.getColor(R.color.novel_color_eeeeee));
    }
}
