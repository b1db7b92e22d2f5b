/*
 * Marker interface with no methods, used as CancelableLoadingView's token type.
 */
package app.reader.menu;

public interface LoadingToken {

}
