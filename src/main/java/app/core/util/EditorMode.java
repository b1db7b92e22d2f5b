/*
 * Five editor mode constants; AppContextHolder's constructor refers to DEFAULT.
 */
package app.core.util;

public enum EditorMode {
    DEFAULT,
    WEB_EDIT,
    ADD_BAR,
    BD_EDIT,
    BD_RSS_WEB
}
