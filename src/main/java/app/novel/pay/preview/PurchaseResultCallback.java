/*
 * Receives purchase events for the half panel. Progress animates the panel out and either resumes
 * payment and hides it or notifies cancellation. A dismissed payment shows a failure toast.
 */
package app.novel.pay.preview;

import com.example.novelaarmerge.R;

import app.toast.ToastBuilder;
import app.browser.bridge.AppEnv;
import ad.data.bean.ActivityInfo;

/**
 * 支付结果回调实现类。
 * 失败时提示，成功时执行动画并收起面板或回调上层。
 */
public class PurchaseResultCallback implements PayStateListener {
    public final PayOptionClickListener owner;

    public PurchaseResultCallback(PayOptionClickListener owner) {
        this.owner = owner;
    }

    /**
     * Pay results need no handling here.
     */
    @Override
    public void onPayResult(ActivityInfo result) {
    }

    @Override
    public void onPayProgress(int progress) {
        // An opened half panel slides down; otherwise the close animation plays.
        if (PayPreviewView.getHalfBuyView(owner.owner) != null) {
            PayPreviewView.getHalfBuyView(owner.owner).startAnimation(
                    PayPreviewView.isHalfBuyOpened(owner.owner)
                            ? PayPreviewView.getSlideDownAnimation(owner.owner)
                            : PayPreviewView.getCloseAnimation(owner.owner)
            );
        }
        if (PayPreviewView.getContainer(owner.owner) != null) {
            PayPreviewView.getContainer(owner.owner).startAnimation(PayPreviewView.getFadeOutAnimation(owner.owner));
        }
        
        // 支付恢复
        if (PayPreviewView.getHalfSelectedIndex(owner.owner) >= PayPreviewView.getSelectedTierIndex(owner.owner)) {
            PayManager.getInstance().resumePay(PayPreviewView.getContext(owner.owner));
        }
        
        // 关闭面板
        if (!PayPreviewView.isHalfBuyOpened(owner.owner) || PayPreviewView.getHalfSelectedIndex(owner.owner) >= PayPreviewView.getSelectedTierIndex(owner.owner)) {
            owner.owner.scheduleHide();
        } else {
            if (PayPreviewView.getListener(owner.owner) != null) {
                PayPreviewView.getListener(owner.owner).onCancel();
            }
        }
    }

    @Override
    public void onPayDismissed() {
        // The toast uses the application context, not the view's context.
        ToastBuilder.make(AppEnv.getAppContext(), R.string.novel_pay_preview_buy_failed).show(false);
    }
}
