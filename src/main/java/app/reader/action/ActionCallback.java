/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.reader.action;

public interface ActionCallback {
}
