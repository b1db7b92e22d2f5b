package reader.tts.tonemenu;

import android.view.View;

import app.novel.detail.ReaderMenuManager;
import app.tts.flags.Flags;

import com.baidu.searchbox.novel.reader.tts.widget.tone.MultiRoleView;

/**
 * Click listener for the Member TTS item or button.
 * Handles transition for member/TTS-related features.
 */
public class MemberTtsClickListener implements View.OnClickListener {
    public final MultiRoleView view;

    /**
     * Constructor for the MemberTtsClickListener.
     * @param view The MultiRoleView instance.
     */
    public MemberTtsClickListener(MultiRoleView view) {
        this.view = view;
    }

    /**
     * Handles the click event for the member TTS item.
     * Updates flags and opens offline settings.
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view) {
        // The pending flag is set before the offline settings open, so the flag is already true by
        // the time that screen starts.
        Flags.vipPending = true;
        // Uses the context of the stored MultiRoleView, not the clicked view, to reach the menu
        // manager.
        ReaderMenuManager.getInstance(this.view.getContext()).openOfflineSettings("memberReaderTTS");
    }
}
