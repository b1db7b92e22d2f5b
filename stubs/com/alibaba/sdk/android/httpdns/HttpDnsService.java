// Stand-in for the Alibaba HTTP DNS SDK (com.alibaba.sdk.android.httpdns): no DNS service to ask, so no host is ever resolved (callers fall back to plain DNS).
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {
    public void setPreResolveHosts(ArrayList<String> hosts) {}

    public void setExpiredIPEnabled(boolean enabled) {}

    public String getIpByHostAsync(String host) {
        return null;
    }
}
