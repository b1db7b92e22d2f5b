/*
 * Prepares the prompt-update section. bind finds the count, +1 image, face image, buttons and
 * titles in the container, loads the +1 animation once, marks the item bound, and applies colors
 * and backgrounds. PromptAddClickListener reads these public fields and clickCount to react to
 * taps, and uses showToast to show messages on the container's context.
 */
package novel.lastpage.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.example.novelaarmerge.R;

import app.toast.ToastBuilder;

// 催更
public class PromptUpdateView extends LastPageItemView {
    public TextView promptNum;
    public BdBaseImageView addOneView;
    public BdBaseImageView faceView;
    public TextView updateButton;
    public View promptUpdateContainer;
    public TextView commentButton;
    public TextView titleSub;
    public TextView title;

    /**
     * Loaded lazily by ensureAnimation and kept across binds.
     */
    public Animation animation;

    /**
     * Works only after bind has set container, because the toast takes its context from it.
     */
    public static void showToast(PromptUpdateView view, int resId) {
        ToastBuilder toast = ToastBuilder.makeToast(view.container.getContext(), resId);
        toast.show(false);
    }

    /**
     * Loads the animation only on the first call, so later binds reuse the same instance and its
     * listener. container must already be set, because the load uses its context.
     */
    public final void ensureAnimation() {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.novel_lastpage_prompt_update_anim);
            animation.setAnimationListener(new HideAnimationListener(this));
        }
    }
    /**
     * Tap counter for PromptAddClickListener: 1 sends an update, 2 and 3 warn, and higher values
     * warn more strongly. It starts at 0 for each instance.
     */
    public int clickCount = 0;

    /**
     * A null container, or one with no context, sets bound false and returns before touching any
     * field. Otherwise every looked-up id must exist in the layout, because each view is styled
     * without a null check.
     */
    public void bind(ViewGroup _container) {
        if (_container == null || _container.getContext() == null) {
            bound = false;
            return;
        }
        container = _container;
        promptNum = (TextView) container.findViewById(R.id.prompt_update_num);
        addOneView = (BdBaseImageView) container.findViewById(R.id.prompt_update_add_one);
        faceView = (BdBaseImageView) container.findViewById(R.id.novel_prompt_update_face);
        updateButton = (TextView) container.findViewById(R.id.last_page_prompt_update_button);
        promptUpdateContainer = container.findViewById(R.id.prompt_update_container);
        commentButton = (TextView) container.findViewById(R.id.write_comment_button);
        titleSub = (TextView) container.findViewById(R.id.title_sub);
        title = (TextView) container.findViewById(R.id.title);

        ensureAnimation();
        bound = true;

        Resources resources = container.getContext().getResources();
        promptNum.setTextColor(resources.getColor(R.color.novel_color_999999));
        updateButton.setTextColor(resources.getColor(R.color.novel_color_333333_title));
        updateButton.setBackground(resources.getDrawable(R.drawable.novel_private_prompt_update_bg));
        commentButton.setTextColor(resources.getColor(R.color.novel_color_917b5f));
        commentButton.setBackground(resources.getDrawable(R.drawable.novel_private_write_comment_button_selector));
        titleSub.setTextColor(resources.getColor(R.color.novel_color_917b5f));
        title.setTextColor(resources.getColor(R.color.novel_color_333333_title));
    }


}
