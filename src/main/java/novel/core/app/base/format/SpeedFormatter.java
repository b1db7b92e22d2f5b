package novel.core.app.base.format;

import java.util.Locale;

/**
 * A byte count as text with two decimals and its unit, e.g. 0 gives "0.00B", 1536 gives "1.50KB".
 */
public class SpeedFormatter {
    public final String text;

    public SpeedFormatter(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = Math.max(0, bytes);
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        this.text = String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
