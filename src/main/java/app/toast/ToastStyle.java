/*
 * Text colors for the light and night themes, chosen through NightMode.
 */
package app.toast;

import android.graphics.Color;

public class ToastStyle {

    public int lightColor = Color.parseColor("#FFFFFF");

    public int darkColor = Color.parseColor("#666666");
}
