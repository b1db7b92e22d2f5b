package novel.wallet.prepay;

import app.novel.ad.FailureCallback;
import app.novel.ad.ResultCallback;

public class PayResultAdapter implements ResultCallback {
    public final FailureCallback callback;

    public PayResultAdapter(PolymerCashier polymerCashier, FailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object obj) {
        // obj is what made the cashier request fail (postBuyRequest hands on an exception).
        FailureCallback failureCallback = this.callback;
        if (failureCallback != null) {
            failureCallback.onFailure();
        }
    }
}
