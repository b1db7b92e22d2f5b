package novel.wallet.prepay;

import serial.annotation.SerializedName2;

public class PayOrderInfo {
    @SerializedName2("appKey")
    public String appKey;
    @SerializedName2("bizInfo")
    public String bizInfo;
    @SerializedName2("dealId")
    public String dealId;
    @SerializedName2("dealTitle")
    public String dealTitle;
    @SerializedName2("nativeAppId")
    public String nativeAppId;
    @SerializedName2("rsaSign")
    public String rsaSign;
    @SerializedName2("signFieldsRange")
    public String signFieldsRange;
    @SerializedName2("totalAmount")
    public String totalAmount;
    @SerializedName2("tpOrderId")
    public String tpOrderId;
}
