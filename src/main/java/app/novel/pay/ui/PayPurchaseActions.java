/*
 * Buy controller for the pay view that turns its user actions into PayManager and task calls.
 * Apart from onComplete, each handler resolves the chapter id from the book detail and skips its
 * request when the view has no book detail. Results come back through callbacks bound to this
 * object: ChargeCallback for the chapter list, SubscribeCallback for a price and BeansCallback for
 * bean products. Each callback reaches the view through its actions field.
 */
package app.novel.pay.ui;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.novel.pay.preview.ChapterPurchaseListener;
import app.novel.pay.preview.PayManager;
import app.novel.reader.NovelUtility;
import app.novel.task.BeanProductTask;
import app.reader.manager.BookDetail;

public class PayPurchaseActions implements ChapterPurchaseListener {

    public final PayMultiView view;

    public PayPurchaseActions(PayMultiView view) { this.view = view; }

    @Override
    public void onChaptersSelected(int mode) {
        // The chapter id is read from the host JSON "cid", falling back to the chapter info when empty.
        String chapterId = null;
        // Set before the book-detail check, so the flag changes even when nothing else happens.
        PayMultiView.setAutobuyUpdateFlagOf(view, "all");
        if (PayMultiView.getBookDetail(view) != null) {
            chapterId = NovelUtility.getJsonString(PayMultiView.getBookDetail(view).extraInfo, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getBookDetail(view).chapterInfo != null) {
                chapterId = PayMultiView.getBookDetail(view).chapterInfo.chapterId;
            }
            PayManager payManager = PayManager.getInstance();
            // Buy mode 1 and the type "chapter" are stored on the PayManager instance together
            // with the book detail, the product id and the argument, before the half buy panel
            // opens.
            payManager.buyMode = 1;
            BookDetail chapterInfo = PayMultiView.getBookDetail(view);
            String buyType = "chapter";
            long productId = PayMultiView.getProductId(view);
            PayManager payManager2 = PayManager.getInstance();
            payManager2.currentChapter = chapterInfo;
            payManager2.buyType = buyType;
            payManager2.bookId = productId;
            // The argument is the cell index passed in by PayTabClickListener, stored as the
            // chapter index.
            payManager2.chapterIndex = mode;
            PayMultiView.showHalfBuyPanel(view, false, "multi_purchase");
        }
    }

    @Override
    public void onComplete() {
        // The bean amount to look up is the discount callback's costBeans, replaced by the view's
        // need-charge amount when that is positive. For example, costBeans 300 with a need of 120
        // gives 120, and a need of 0 keeps 300.
        int index = PayMultiView.getDiscountCallback(view).costBeans;
        int needChargeBeans = view.getNeedChargeBeans();
        if (needChargeBeans > 0) {
            index = needChargeBeans;
        }

        BeanProductTask beansTask = new BeanProductTask(index);
        // The same amount is stored in BeansCallback, so the main-thread bind later receives it as
        // the bean total.
        beansTask.listener = new BeansCallback(this, index);
        beansTask.execute();
    }

    @Override
    public void onChargeSelected(int selectedPrice) {
        PayMultiView.setAutobuyUpdateFlagOf(view, "all");
        if (PayMultiView.getBookDetail(view) != null) {
            String chapterId = NovelUtility.getJsonString(PayMultiView.getBookDetail(view).extraInfo, "cid");
            // 获取chapterId
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getBookDetail(view).chapterInfo != null) {
                chapterId = PayMultiView.getBookDetail(view).chapterInfo.chapterId;
            }
            // selectedPrice is the cell index chosen in PayTabClickListener, passed through with a
            // trailing 0.
            app.novel.pay.preview.PayManager.getInstance().buyChapter(view.getContext(), PayMultiView.getProductId(view), chapterId, PayMultiView.getBookDetail(view), selectedPrice, 0);
        }
    }

    @Override
    public void onCancel() {
        // Like the other actions, no action is taken without a host callback.
        if (PayMultiView.getBookDetail(view) != null) {
            String chapterId = NovelUtility.getJsonString(PayMultiView.getBookDetail(view).extraInfo, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getBookDetail(view).chapterInfo != null) {
                chapterId = PayMultiView.getBookDetail(view).chapterInfo.chapterId;
            }
            // Reloads the chapter list; ChargeCallback posts the result to PayResultRunnable,
            // which rebinds the buy info.
            PayManager.getInstance().loadChapters(view.getContext(), PayMultiView.getProductId(view), chapterId, 0, new ChargeCallback(this));
        }
    }

    @Override
    public void onPriceChanged(int cellIndex) {
        String chapterId = null;
        if (PayMultiView.getBookDetail(view) != null) {
            chapterId = NovelUtility.getJsonString(PayMultiView.getBookDetail(view).extraInfo, "cid");
            // 获取chapterId
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getBookDetail(view).chapterInfo != null) {
                chapterId = PayMultiView.getBookDetail(view).chapterInfo.chapterId;
            }
            // cellIndex arrives from BeansInputWatcher as the typed chapter count;
            // SubscribeCallback hands the returned BuyInfo to ShowChapterPriceRunnable.
            PayManager.getInstance().loadChapterPrice(view.getContext(), PayMultiView.getProductId(view), chapterId, 0, cellIndex, new SubscribeCallback(this));
        }
    }
}
