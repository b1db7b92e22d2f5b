/*
 * Runs on the main thread after a bean-product lookup succeeds. When a product arrived and the pay
 * view still has a buy dialog, it stores the product on that preview and rebinds the preview with
 * the bean count the callback was built with. A null product or a missing dialog leaves everything
 * unchanged.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import ad.data.bean.BeanProduct;
import app.novel.pay.preview.PayPreviewView;

public class ApplyBeansRunnable implements Runnable {

    public final BeansCallback parent;
    public final BeanProduct beanInfo;

    public ApplyBeansRunnable(BeansCallback parent, BeanProduct beanInfo) {
        this.parent = parent;
        this.beanInfo = beanInfo;
    }

    @Override public void run() {
        if (beanInfo != null && PayMultiView.getBuyDialog(parent.actions.view) != null) {
            PayPreviewView preview = PayMultiView.getBuyDialog(parent.actions.view);
            BeanProduct beanProduct = beanInfo;
            int totalBeans = parent.beans;
            preview.halfBuyInfo = beanProduct;
            preview.bindHalfBuyInfo(totalBeans);
        }
    }
}
