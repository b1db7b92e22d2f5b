/*
 * Gson model of a payment order received in PayResponse.order. Every field is kept as the string
 * received, including totalAmount and the signature fields rsaSign and signFieldsRange. The prepay
 * callbacks pass it on to NovelUtils.requestWithBduss.
 */
package novel.wallet.prepay;

import com.google.gson.annotations.SerializedName;

public class PayOrderInfo {
    @SerializedName("appKey")
    public String appKey;
    @SerializedName("bizInfo")
    public String bizInfo;
    @SerializedName("dealId")
    public String dealId;
    @SerializedName("dealTitle")
    public String dealTitle;
    @SerializedName("nativeAppId")
    public String nativeAppId;
    @SerializedName("rsaSign")
    public String rsaSign;
    @SerializedName("signFieldsRange")
    public String signFieldsRange;
    @SerializedName("totalAmount")
    public String totalAmount;
    @SerializedName("tpOrderId")
    public String tpOrderId;
}
