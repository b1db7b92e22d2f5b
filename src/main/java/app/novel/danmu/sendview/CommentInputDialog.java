/*
 * Dialog fragment whose whole view is one EditText with a hint, built in code; each time it is
 * dismissed it clears the static InputState.inputVisible flag.
 */
package app.novel.danmu.sendview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import comment.danmu.DanmuSender;
import comment.danmu.InputState;

/**
 * The input box that a danmu for the current reading range is typed in.
 */
public class CommentInputDialog extends DialogFragment {
    public DanmuSender danmuSender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setHint("发条弹幕吧");
        return input;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared only after the framework's own dismiss handling has run.
        super.onDismiss(dialog);
        InputState.inputVisible = false;
    }
}
