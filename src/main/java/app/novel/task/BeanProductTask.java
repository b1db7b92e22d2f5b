/*
 * Builds and parses the recharge-offer request. buildParams puts the needed bean count into a JSON
 * text and sends it as the single "data" parameter. parseResponse maps the first reply item onto a
 * BeanProduct along with its list of Product offers. asRequest returns this same object, typed as
 * Request<BeanProduct>.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.BeanProduct;
import ad.data.bean.Product;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * Loads the bean (coin) recharge offers for a purchase that needs the given number of beans
 * ("beanproduct" request): the products to choose from and the account's balance texts.
 */
public class BeanProductTask extends AdRequest<BeanProduct> implements Request {
    /**
     * The number of beans the offers must cover; it is set once in the constructor and sent as
     * need_beans.
     */
    public final int needBeans;

    public BeanProductTask(int needBeans) {
        super("beanproduct", RequestType.BUY);
        this.needBeans = needBeans;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        // A missing reply or an empty item list gives null, not an empty BeanProduct. Only the
        // first item is read, and any later items are ignored.
        if (data == null || data.items.isEmpty()) {
            return null;
        }
        JSONObject json = data.items.get(0);
        BeanProduct result = new BeanProduct();
        // guest_mode becomes true only when it is exactly 1, and a missing key reads as 0, so
        // false. The other fields keep the server's raw values, and optString turns a missing key
        // into an empty string.
        result.guestMode = json.optInt("guest_mode") == 1;
        result.isLogin = json.optInt("is_login");
        result.cashBack = json.optInt("cash_back");
        result.present = json.optString("present");
        result.coupons = json.optString("coupons");
        result.rechargeBeans = json.optString("recharge_beans");
        result.shortBeans = json.optString("short_beans");
        result.shortBeansText = json.optString("short_beans_text");
        result.chargeText = json.optString("charge_text");
        result.ext = json.optString("ext");
        result.topOperation = json.optString("top_operation");
        result.bottomOperation = json.optString("bottom_operation");
        result.beanBalance = json.optString("bean_balance");
        result.couponBalance = json.optString("coupon_balance");
        // When products is missing or is not an array, no offers are added. Entries that are not
        // JSON objects are skipped, so the rest stay in the server's order.
        JSONArray products = json.optJSONArray("products");
        if (products != null) {
            for (int i = 0; i < products.length(); i++) {
                JSONObject item = products.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                Product product = new Product();
                product.id = item.optString("id");
                product.desc = item.optString("desc");
                product.price = item.optString("price");
                product.available = item.optString("available");
                // is_default is kept as the raw string and is not parsed to a boolean.
                product.isInitDefault = item.optString("is_default");
                product.tagText = item.optString("tag_text");
                product.tagFontColor = item.optString("tag_font_color");
                product.tagBackground = item.optString("tag_background");
                product.tagImage = item.optString("tag_image");
                product.tagFontColorNight = item.optString("tag_font_color_night");
                product.tagImageNight = item.optString("tag_image_night");
                product.subtitle = item.optString("subtitle");
                product.present = item.optString("present");
                result.products.add(product);
            }
        }
        return result;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            // The keys are fixed and the value is an int, so the catch is not expected to run.
            // Even if it did, the JSON text built so far would still be sent.
            json.put("need_beans", needBeans);
            json.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, needBeans 30 sends one form value, data, holding a JSON text with
        // need_beans 30 and format json.
        values.add(new KeyValue<String>("data", json.toString()));
        return values;
    }

    @Override
    public Request<BeanProduct> asRequest() {
        return this;
    }
}
