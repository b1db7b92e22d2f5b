package app.core2;

/**
 * Two values, TOP and BOTTOM, with no fields.
 */
public enum Edge {
    TOP,
    BOTTOM
}
