/*
 * Enumerates the pay states: default, not logged in and not paid.
 */
package app.reader.manager;

public enum PayStatus {
    DEFAULT,
    NOT_LOGIN,
    NOT_PAY,
}
