/*
 * Sets cell 2's tag icon minimum width to its tag text's width; getWidth is 0 before layout, so
 * this only works after layout.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncC implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncC(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayMultiView.getCell2TagIcon(view).setMinimumWidth(PayMultiView.getCell2TagText(view).getWidth());
    }
}
