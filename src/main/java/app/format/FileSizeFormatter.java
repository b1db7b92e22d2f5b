/*
 * Turns a size into text with two decimals and a B, KB, MB or GB suffix, stored in sizeText and
 * returned by toString. The constructor picks an entry method by unit, and formatKb and formatMb
 * scale up by 1024 until everything reaches formatBytes. That method then chooses the largest unit
 * whose threshold the byte count reaches.
 */
package app.format;

import java.text.DecimalFormat;

import app.sdk.platform.common.unit.ByteUnit;
import app.zenbezo.SchemeCallback;

public class FileSizeFormatter implements SchemeCallback {

    public String sizeText;

    public FileSizeFormatter(double size) {
        // The unit is fixed, so each construction takes the same branch, chosen by where B sits in
        // ByteUnit's order.
        ByteUnit unit = ByteUnit.B;
        switch (unit.ordinal()) {
            case 0:
                formatBytes(size);
                return;
            case 1:
                formatKb(size);
                return;
            case 2:
                formatMb(size);
                return;
            case 3:
                formatMb(size * 1024.0d);
                return;
            // On an unmatched ordinal nothing is formatted, so sizeText and toString stay null.
            default:
                return;
        }
    }

    /**
     * Picks the unit by powers of 1024. For example, 1536 bytes is at least 1024 but below
     * 1048576, so it becomes 1536 / 1024 = 1.5 and the text is "1.50KB".
     */
    public final void formatBytes(double size) {
        float sz;
        String sb;
        if (size < 1024.0d) {
            sz = (float) size;
            sb = "B";
        } else if (size < 1048576.0d) {
            sz = (float) size / 1024.0f;
            sb = "KB";
        } else if (size < 1.073741824E9d) {
            sz = (float) size / 1048576.0f;
            sb = "MB";
        } else {
            sz = (float) size / 1.0737418E9f;
            sb = "GB";
        }
        // DecimalFormat rounds to exactly two decimals and uses the default locale's separator
        // symbols.
        DecimalFormat df = new DecimalFormat("0.00");
        this.sizeText = df.format((double) sz) + sb;
    }

    public final void formatKb(double size) {
        formatBytes(size * 1024.0d);
    }

    /**
     * Converts megabytes to bytes in two steps of 1024. For example, 2 MB becomes 2097152 bytes
     * and formats as "2.00MB".
     */
    public final void formatMb(double size) {
        formatKb(size * 1024.0d);
    }

    @Override
    public String toString() {
        return this.sizeText;
    }
}
