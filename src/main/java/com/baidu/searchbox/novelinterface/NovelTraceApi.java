package com.baidu.searchbox.novelinterface;

/**
 * Where the host registers its {@link NovelTraceDelegate}; the novel part reads it back from here.
 */
public final class NovelTraceApi {
    private static volatile NovelTraceDelegate traceDelegate;

    private NovelTraceApi() {
    }

    public static void setTraceDelegate(NovelTraceDelegate delegate) {
        traceDelegate = delegate;
    }

    public static NovelTraceDelegate getTraceDelegate() {
        return traceDelegate;
    }
}
