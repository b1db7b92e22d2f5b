package com.bytedance.sdk.dp.proguard.adcore;

/**
 * The bid payload a bidding load is made from.
 */
public class AdmInfo {
    public final String adm;

    public AdmInfo(String adm) {
        this.adm = adm;
    }
}
