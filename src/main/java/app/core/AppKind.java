/*
 * Defines twelve plain constants, from MAIN to OTHER, with no fields or behavior of their own.
 */
package app.core;

public enum AppKind {
    MAIN,
    LIGHT,
    SEARCH,
    RABBIT,
    SEARCH_LITE,
    RABBIT_LITE,
    SWAN_APP,
    SWAN_APP_MASTER,
    SWAN_APP_SLAVE,
    SWAN_APP_WEBVIEW,
    SWAN_APP_ADLANDING,
    OTHER
}
