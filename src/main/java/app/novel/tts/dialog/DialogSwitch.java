/*
 * Sets or clears TtsDialogs.suppressed, which every TtsDialogs show method checks before showing.
 */
package app.novel.tts.dialog;

/**
 * dialog builder 展示/消失回调
 */
public class DialogSwitch {
    public DialogSwitch() {
    }

    public void suppressDialogs() {
        TtsDialogs.suppressed = true;
    }

    public void enableDialogs() {
        TtsDialogs.suppressed = false;
    }
}
