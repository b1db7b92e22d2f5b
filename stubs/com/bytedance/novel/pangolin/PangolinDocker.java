// Stands for the pangolin novel SDK's host adapter: carries the start settings.
package com.bytedance.novel.pangolin;

public class PangolinDocker {
    private final NovelConfig config;

    public PangolinDocker(NovelConfig config) {
        this.config = config;
    }

    public NovelConfig getConfig() {
        return config;
    }
}
