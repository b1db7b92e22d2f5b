/*
 * Abstract MessageKey subtype with no members; it is the type KeyWrapper wraps.
 */
package app.message;

public abstract class RawKey extends MessageKey { }
