/*
 * Keeps a colour as four channel values, packs them into a 0xAARRGGBB int, and compares and hashes
 * by that int.
 */
package app.reader.config.options;

/**
 * An immutable colour with alpha, red, green and blue channels (0-255 each).
 */
public final class ArgbColor {
    public final short alpha;
    public final short red;
    public final short green;
    public final short blue;

    public ArgbColor(int alpha, int red, int green, int blue) {
        // Keeps only the low 8 bits, so 256 becomes 0.
        this.alpha = (short) (alpha & 0xFF);
        this.red = (short) (red & 0xFF);
        this.green = (short) (green & 0xFF);
        this.blue = (short) (blue & 0xFF);
    }

    public ArgbColor(int argb) {
        // Each shift moves one channel to the low byte, and the masking keeps only that byte;
        // 0x80FF0000 gives alpha 0x80 and red 0xFF.
        this(argb >>> 24, argb >> 16, argb >> 8, argb);
    }

    public int getArgb() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArgbColor && ((ArgbColor) o).getArgb() == getArgb();
    }

    @Override
    public int hashCode() {
        return getArgb();
    }
}
