/*
 * Lazily created holder for an inflated toast view with a text and a fixed icon, styled for day or
 * night. On creation it inflates the layout once, registers itself under its lock object with
 * TaskRegistry and applies the current night mode. onChanged, its AdViewCallback method, restyles
 * the text color and background for the mode it is given.
 */
package app.novel.offline;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.example.novelaarmerge.R;

import app.callback.AdViewCallback;
import app.data.model.TaskRegistry;
import app.browser.bridge.AppEnv;
import app.theme.NightMode;

public class VipToast implements AdViewCallback {

    public static VipToast instance;

    public final Object lock = new Object();

    public View toastView;

    public TextView toastText;

    public BdBaseImageView vipIcon;

    public VipToast() {
        this.initView();
    }

    public static VipToast getInstance() {
        if (instance == null) {
            synchronized (VipToast.class) {
                instance = new VipToast();
            }
        }
        return instance;
    }

    public final void initView() {
        // This guard limits inflation and registration to the first call.
        if (this.toastView == null) {
            this.toastView = LayoutInflater.from(AppEnv.getAppContext()).inflate(R.layout.bdreader_vip_toast_layout, null, false);
            this.toastText = (TextView) this.toastView.findViewById(R.id.tv_toast_text);
            this.vipIcon = (BdBaseImageView) this.toastView.findViewById(R.id.iv_toast_vip);
            TaskRegistry.register(this.lock, this);
            this.onChanged(NightMode.isNightMode());
        }
    }

    @Override
    public void onChanged(boolean isNightMode) {
        Resources resources = AppEnv.getAppContext().getResources();
        if (this.vipIcon != null) {
            // The icon is the same in both modes; only the text color and background change.
            this.vipIcon.setImageResource(R.drawable.bdreader_vip_toast_icon);
        }
        if (isNightMode) {
            // Without an inflated text view there is nothing to style.
            if (this.toastText == null) {
                return;
            }
            this.toastText.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color_night));
            this.toastText.setBackground(resources.getDrawable(R.drawable.novel_reader_vip_toast_bg_night));
        } else {
            if (this.toastText == null) {
                return;
            }
            this.toastText.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color));
            this.toastText.setBackground(resources.getDrawable(R.drawable.novel_reader_vip_toast_bg));
        }
    }
}
