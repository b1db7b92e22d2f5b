/*
 * Starts a cashier purchase. It checks the product id and description, builds the JSON request
 * body, and hands it to AdAuthHelper.postBuyRequest with PayResponse as the reply type and
 * resultCallback for the result. The second callback is a PrepayCompleteCallback, which turns its
 * call into failureCallback.onFailure.
 */
package novel.wallet.prepay;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ad.FailureCallback;
import app.novel.ad.ResultCallback;
import novel.adauth.toast.AdAuthHelper;
import novel.util.RequestType;

public final class PolymerCashier {
    public static final PolymerCashier INSTANCE = new PolymerCashier();

    /**
     * An empty product id or description fails at once and sends no request. A null
     * failureCallback makes that failure silent.
     */
    public static void purchase(String productId, String desc, Float price, String appCode, String from, int goodsId, String ext, ResultCallback resultCallback, FailureCallback failureCallback) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(desc)) {
            if (failureCallback != null) {
                failureCallback.onFailure();
                return;
            }
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("product_id", productId);
            jSONObject.put("desc", desc);
            // price is a boxed Float. If it is null, JSONObject.put removes the key instead of
            // storing null.
            jSONObject.put("price", price);
            jSONObject.put("json_format", 1);
            jSONObject.put("app_code", appCode);
            jSONObject.put("from", from);
            jSONObject.put("goods_id", goodsId);
            jSONObject.put("ext", ext);
            jSONObject.put("cashservice", "nuomipay");
        } catch (JSONException e) {
            e.printStackTrace();
            if (failureCallback != null) {
                failureCallback.onFailure();
            }
            // A failed body build calls onFailure and sends no request.
            return;
        }
        AdAuthHelper.postBuyRequest("polymercashierpurchase", RequestType.POLYMER_CASHIER_PURCHASE, jSONObject, PayResponse.class, resultCallback, new PrepayCompleteCallback(failureCallback));
    }
}
