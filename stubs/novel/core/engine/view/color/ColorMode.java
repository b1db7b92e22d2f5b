// Stand-in for the reading engine's three-state value (false, true, undefined).
package novel.core.engine.view.color;

public enum ColorMode {
    B3_FALSE,
    B3_TRUE,
    B3_UNDEFINED;

    /** The constant of that name; anything else is undefined. */
    public static ColorMode parse(String name) {
        for (ColorMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return B3_UNDEFINED;
    }
}
