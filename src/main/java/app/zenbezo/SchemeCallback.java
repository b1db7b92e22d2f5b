package app.zenbezo;

/**
 * Empty interface with no members.
 */
public interface SchemeCallback {
}
