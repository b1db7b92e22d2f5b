// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): feed ad request size.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder setWidth(int width) { return this; }
        public Builder setHeight(int height) { return this; }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
