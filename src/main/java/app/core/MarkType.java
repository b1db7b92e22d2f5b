/*
 * Two constants, MORE and MARK, with no fields or behaviour.
 */
package app.core;

public enum MarkType {
    MORE,
    MARK
}
