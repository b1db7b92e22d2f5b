/*
 * Empty marker interface; PayPopupWindow.dismiss casts its instance to PayPreviewView to run the
 * close animations.
 */
package app.novel.pay.preview;

public interface PopupDismissListener {
}
