/*
 * Makes cell 4's tag icon at least as wide as its tag text; getWidth returns 0 until that text has
 * been laid out.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class MinWidthRunnable implements Runnable {

    public final PayMultiView view;

    public MinWidthRunnable(PayMultiView view) {
        this.view = view;
    }

    @Override public void run() {
        PayMultiView.getCell4TagIcon(this.view).setMinimumWidth(PayMultiView.getCell4TagText(this.view).getWidth());
    }
}
