// Stand-in for the Alibaba HTTP DNS SDK (com.alibaba.sdk.android.httpdns): log switch.
package com.alibaba.sdk.android.httpdns.log;

public class HttpDnsLog {
    public static void enable(boolean enable) {}
}
