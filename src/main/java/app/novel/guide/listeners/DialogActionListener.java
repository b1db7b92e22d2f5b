/*
 * Handles the two answers of a pay preview popup over the float guide activity: confirm hands the
 * ActivityInfo to PayManager, and cancel shows the whole-book cancel toast; both report the choice
 * through PayStatsHelper and then finish the activity.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import app.novel.pay.preview.PayManager;
import app.novel.pay.preview.PayStatsHelper;
import app.browser.bridge.AppEnv;
import app.toast.ToastBuilder;
import ad.data.bean.ActivityInfo;

public class DialogActionListener {
    public final NovelFloatGuideActivity activity;

    public DialogActionListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    public void onConfirm(ActivityInfo info) {
        PayManager.getInstance()
                .onPayResult(info);

        // The second argument tells the two paths apart in stats: popupyes here, popupcancel in
        // onCancel.
        PayStatsHelper.reportSecondPageValue("click", "popupyes");
        activity.finish();
    }

    public void onCancel() {
        PayStatsHelper.reportSecondPageValue("click", "popupcancel");

        ToastBuilder.make(AppEnv.getAppContext(),
                R.string.novel_pay_preview_total_pay_whole_book_cancel)
                .setShowing(false);
        activity.finish();
    }

}
