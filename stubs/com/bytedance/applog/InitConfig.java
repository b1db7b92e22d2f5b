// Stand-in for the ByteDance AppLog SDK (com.bytedance.applog): init settings.
package com.bytedance.applog;

public class InitConfig {
    private ILogger logger;

    /**
     * Ignores aid and channel, which the SDK's InitConfig keeps.
     */
    public InitConfig(String aid, String channel) {}

    public void setUriConfig(int config) {}

    public void setAbEnable(boolean enable) {}

    public void setEnablePlay(boolean enable) {}

    public void setAutoStart(boolean autoStart) {}

    public ILogger getLogger() {
        return logger;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
