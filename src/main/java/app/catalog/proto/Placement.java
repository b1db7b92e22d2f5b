package app.catalog.proto;

/**
 * Where a catalog entry's text comes from; the number is the value written to the catalog file.
 */
public enum Placement {
    ORGANIZED_REMOTE(0),
    PLAIN_LOCAL(1),
    ORGANIZED_LOCAL(2),
    ORGANIZED_MIXTURE(3),
    LOCAL_TXT(4);

    public final int value;
    public final int number;

    Placement(int value) {
        this.value = value;
        this.number = value;
    }

    /** The constant with that number, or null for an unknown number. */
    public static Placement valueOf(int value) {
        for (Placement placement : values()) {
            if (placement.value == value) {
                return placement;
            }
        }
        return null;
    }

    public static Placement forNumber(int value) {
        return valueOf(value);
    }
}
