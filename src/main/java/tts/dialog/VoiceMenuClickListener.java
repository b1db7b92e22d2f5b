/*
 * Forwards clicks to the click listener registered on a VoiceMenuFloatView, passing the float view
 * rather than the clicked view; with no listener, the click is ignored.
 */
package tts.dialog;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;

/**
 * 悬浮窗的ui点击事件
 */
public class VoiceMenuClickListener implements View.OnClickListener {

    public final VoiceMenuFloatView view;

    public VoiceMenuClickListener(VoiceMenuFloatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (VoiceMenuFloatView.getClickListener(this.view) != null) {
            VoiceMenuFloatView.getClickListener(this.view).onClick(this.view);
        }
    }
}
