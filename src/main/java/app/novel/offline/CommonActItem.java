/*
 * Holds one scheduled bottom-bar activity: due time in epoch milliseconds, task id, icon, text and
 * day and night colors.
 */
package app.novel.offline;

public class CommonActItem {
    public long time;
    public String taskId;
    public String icon;
    public String text;
    public String color;
    public String colorNight;

    public CommonActItem(CommonActManager manager, TimestampComparator comparator) {
    }
}
