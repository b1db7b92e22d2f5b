/*
 * Sets cell 3's tag icon minimum width to its tag text's width; getWidth is 0 before layout, so
 * this only works after layout.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiViewWidthSyncD implements Runnable {
    public final PayMultiView view;

    public PayMultiViewWidthSyncD(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayMultiView.getCell3TagIcon(view).setMinimumWidth(PayMultiView.getCell3TagText(view).getWidth());
    }
}
