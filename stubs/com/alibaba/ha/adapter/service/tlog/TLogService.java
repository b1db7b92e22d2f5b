// Stand-in for the Alibaba remote log SDK (com.alibaba.ha tlog): no remote log, the lines are dropped.
package com.alibaba.ha.adapter.service.tlog;

public class TLogService {
    public static void updateLogLevel(TLogLevel level) {}

    public static void logd(String module, String tag, String msg) {}

    public static void logi(String module, String tag, String msg) {}

    public static void logw(String module, String tag, String msg) {}

    public static void loge(String module, String tag, String msg) {}
}
