/*
 * Holds the parsed readtimesync response that ReadFlowCallback checks.
 */
package app.novel.readflow;

/** 本周读流量信息（数据类） */
public class ReadTimeInfo {
    public String status;
    public int weekReadTime;
    public String lastUpdateTime;
}
