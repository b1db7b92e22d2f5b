package base.base.novel.feature.download.impl;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.baidu.searchbox.story.NovelPayActivity;

import ad.data.bean.BeanProduct;
import novel.util.AdListener;

/**
 * After the purchase panel, beans are still missing: with the bean products known, the bean
 * recharge page opens.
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
        if (!activity.isFinishing()) {
            NovelPayActivity.launchRecharge(activity);
        }
    }

    @Override
    public void onError() {
    }
}
