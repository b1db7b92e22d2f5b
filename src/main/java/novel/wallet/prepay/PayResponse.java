/*
 * Gson model of a purchase reply: the order to pay and is_login, where 0 means not logged in.
 */
package novel.wallet.prepay;

import com.google.gson.annotations.SerializedName;

public class PayResponse {
    @SerializedName("order")
    public PayOrderInfo order;
    @SerializedName("is_login")
    public int isLogin;
}
