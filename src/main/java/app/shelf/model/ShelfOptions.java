/*
 * Per-shelf switches for notifications, sync, dark mode and Wi-Fi only, plus a numeric sort order.
 */
package app.shelf.model;

public class ShelfOptions {
    public boolean notify;
    public boolean autoSync;
    public boolean darkMode;
    public int sortOrder;
    public boolean wifiOnly;
}
