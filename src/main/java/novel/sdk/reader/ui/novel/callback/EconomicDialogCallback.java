package novel.sdk.reader.ui.novel.callback;

import android.app.Activity;

import app.novel.reader.feature.bookshelf.callback.EconomicCallback;
import app.shelf.model.PayPopupInfo;

/**
 * The shelf's VIP offer popup has taken its data: the offer counts as shown, so the same reply
 * does not bring it up again.
 */
public class EconomicDialogCallback implements EconomicCallback {
    public final Activity activity;
    public final PayPopupInfo data;

    public EconomicDialogCallback(Activity activity, PayPopupInfo data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onBound() {
        if (data != null) {
            data.handled = true;
        }
    }
}
