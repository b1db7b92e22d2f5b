// Stand-in for the Alibaba remote log / APM SDK (com.alibaba.ha): uploads nothing.
package com.alibaba.ha.adapter;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {}

    public void openDebug(boolean debug) {}

    public void start(AliHaConfig config) {}
}
