/*
 * Abstract flag holder with one enabled switch, used as a cache record's policy.
 */
package app.shelf.model;

public abstract class ShelfFlags {
    public boolean enabled;
}
