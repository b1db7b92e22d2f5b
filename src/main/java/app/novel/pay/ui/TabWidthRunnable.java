/*
 * Makes the tip icon at least as wide as the tip text; getWidth returns 0 until that text has been
 * laid out.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class TabWidthRunnable implements Runnable {

    public final PayMultiView view;

    public TabWidthRunnable(PayMultiView view) {
        this.view = view;
    }

    @Override public void run() {
        PayMultiView.getTipIcon(this.view).setMinimumWidth(PayMultiView.getTipText(this.view).getWidth());
    }
}
