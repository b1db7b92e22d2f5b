/*
 * SchemeCallback whose constructor takes two result callbacks, an order and a source tag, and
 * keeps none of them.
 */
package novel.wallet.prepay;

import app.novel.ad.ResultCallback;
import app.zenbezo.SchemeCallback;

public final class PayTaskStub implements SchemeCallback {
    public PayTaskStub(ResultCallback resultCallback, PayOrderInfo payOrderInfo, String sourceTag, ResultCallback resultCallback2) {
    }
}
