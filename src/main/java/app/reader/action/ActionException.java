/*
 * Checked exception with no fields or constructors beyond the default.
 */
package app.reader.action;

public class ActionException extends Exception {
}
