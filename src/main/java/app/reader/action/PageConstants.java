/*
 * Holds the RGB_565 bitmap configuration as a shared static constant.
 */
package app.reader.action;

import android.graphics.Bitmap;

import app.reader.manager.KeepMarker;

public abstract class PageConstants implements KeepMarker {
    public static final Bitmap.Config RGB565_CONFIG = Bitmap.Config.RGB_565;
}
