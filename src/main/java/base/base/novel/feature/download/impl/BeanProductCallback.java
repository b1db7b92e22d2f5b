package base.base.novel.feature.download.impl;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import ad.data.bean.BeanProduct;
import app.novel.pay.preview.PayPreviewView;
import novel.util.AdListener;

/**
 * After the purchase panel opens, beans are still missing: the bean products (the offers and the
 * balance) fill the panel's top-up part.
 */
public class BeanProductCallback implements AdListener<BeanProduct> {
    public final NovelDownloadListActivity activity;
    public final int neededBeans;

    public BeanProductCallback(NovelDownloadListActivity activity, int neededBeans) {
        this.activity = activity;
        this.neededBeans = neededBeans;
    }

    @Override
    public void onSuccess(BeanProduct result) {
        PayPreviewView panel = activity.mPurchaseDialog;
        if (!activity.isFinishing() && panel != null) {
            panel.halfBuyInfo = result;
            panel.bindHalfBuyInfo(neededBeans);
        }
    }

    @Override
    public void onError() {
    }
}
