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
        Integer result = (Integer) obj;
        FailureCallback failureCallback = this.callback;
        if (failureCallback != null) {
            failureCallback.onFailure();
        }
    }
}
