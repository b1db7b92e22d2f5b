package novel.wallet.prepay;

import serial.annotation.SerializedName2;

public class PayResponse {
    @SerializedName2("order")
    public PayOrderInfo order;
    @SerializedName2("is_login")
    public int isLogin;
}
