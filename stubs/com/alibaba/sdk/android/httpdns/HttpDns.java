// Stand-in for the Alibaba HTTP DNS SDK (com.alibaba.sdk.android.httpdns): hands out an offline service.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    public static HttpDnsService getService(Context ctx, String accountId, String secretKey) {
        return new HttpDnsService();
    }
}
