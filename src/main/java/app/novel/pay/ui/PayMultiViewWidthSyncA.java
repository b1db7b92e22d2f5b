/*
 * Sets cell 0's tag icon minimum width to its tag text's width; getWidth is 0 before layout, so
 * this only works after layout.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncA implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncA(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayMultiView.getCell0TagIcon(view).setMinimumWidth(PayMultiView.getCell0TagText(view).getWidth());
    }
}
