/*
 * Two constants naming the top and bottom edge, with no behaviour.
 */
package app.core;

public enum Edge {
    TOP,
    BOTTOM
}
