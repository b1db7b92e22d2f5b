/*
 * Custom view for the reader's danmu bar: an icon area switches danmu on or off, and a text area
 * opens the input dialog. Its look follows the stored KEY_DANMU_IS_USER_OPEN preference, which
 * counts as on when missing. refreshState reads that preference to recolour the card, swap the
 * icon and show or hide the text area, and the toggle listener calls it after each change. The
 * SendListener passed to the constructor is read back by both click listeners through getListener.
 */
package app.novel.danmu.sendview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.shelf.prefs.PrefsStore;
import novel.ad.util.NovelUiUtils;

public class DanmuSendView extends BaseNovelCustomView {
    /**
     * Has no methods of its own; the click listeners cast it to NovelSendGuard to reach canSend.
     */
    public interface SendListener {
    }

    public RelativeCardView cardView;
    public LinearLayout sendLayout;
    public RelativeLayout sendIconLayout;
    public RelativeLayout sendTextLayout;
    public ImageView sendIcon;
    public TextView sendText;
    public View textDivider;
    public SendListener listener;

    public DanmuSendView(Context context, SendListener listener) {
        super(context, null);
        this.listener = listener;
        refreshState();
    }

    /**
     * Static accessor that the listener classes in this package use to reach the listener.
     */
    public static SendListener getListener(DanmuSendView danmuSendView) {
        return danmuSendView.listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Any selection change redraws from the stored preference; the selected argument itself is
        // not used.
        refreshState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_danmu_send;
    }

    @Override
    public void initViews() {
        this.cardView = super.findViewById(R.id.root_layout);
        this.sendLayout = super.findViewById(R.id.ll_send_layout);
        this.sendIconLayout = super.findViewById(R.id.rl_send_icon_layout);
        this.sendTextLayout = super.findViewById(R.id.rl_send_text_layout);
        this.sendIcon = super.findViewById(R.id.iv_send_icon);
        this.sendText = super.findViewById(R.id.tv_send_text);
        this.textDivider = super.findViewById(R.id.v_send_text_divider);
    }

    @Override
    public void initTransitions() {
        if (this.sendLayout != null) {
            LayoutTransition layoutTransition = new LayoutTransition();
            // Children of the send layout animate for 200 ms when added, removed or shown, so
            // hiding or showing the text area in refreshState is animated rather than instant.
            layoutTransition.setDuration(200);
            this.sendLayout.setLayoutTransition(layoutTransition);
        }
    }

    @Override
    public void initListeners() {
        if (this.sendIconLayout != null) {
            // The icon area toggles danmu and the text area opens the input dialog; a view missing
            // from the layout gets no listener.
            this.sendIconLayout.setOnClickListener(new DanmuToggleListener(this));
        }
        if (this.sendTextLayout != null) {
            this.sendTextLayout.setOnClickListener(new DanmuOpenListener(this));
        }
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {
    }

    @Override
    public boolean needsThemeObserver() {
        return false;
    }

    @Override
    public boolean isSendable() {
        return true;
    }

    @Override
    public void refreshState() {
        boolean flag;

        // A missing preference counts as on, which matches the default the toggle listener reads.
        flag = PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
        if (this.cardView != null) {
            // Enabled and disabled states use different card colours.
            this.cardView.setCardBackgroundColor(NovelUiUtils.getColorById(flag ? R.color.NC224 : R.color.NC160));
        }

        if (this.sendIcon != null)
            this.sendIcon.setImageDrawable(NovelUiUtils.getDrawableById(flag
                    ? R.drawable.novel_danmu_send_icon_enabled
                    : R.drawable.novel_danmu_send_icon_disabled));
        // 0 and 8 are View.VISIBLE and View.GONE, so when danmu is off the text area is removed
        // from the layout entirely.
        this.sendTextLayout.setVisibility(flag ? 0 : 8);
        // Text and divider colours are set only when danmu is on, since the area is hidden
        // otherwise.
        if (flag) {
            if (this.sendText != null) {
                this.sendText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            }
            if (this.textDivider != null) {
                this.textDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.NC228));
            }
        }

    }
}
