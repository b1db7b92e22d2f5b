// Stand-in for the Baidu location SDK (com.baidu.location): request options.
package com.baidu.location;

public class LocationClientOption {
    public void setIsNeedAddress(boolean needAddress) {}
}
