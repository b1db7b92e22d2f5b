package app.reader.action;

/**
 * One cell of a tap-zone grid, by column (x) and row (y).
 */
public final class Zone {
    public final int x;
    public final int y;

    public Zone(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Zone && ((Zone) o).x == x && ((Zone) o).y == y;
    }

    @Override
    public int hashCode() {
        return (x << 5) + y;
    }
}
