/*
 * States a pull-to-refresh header or footer moves through; the reset tasks assign RESET.
 */
package app.ui.pullrefresh.listeners;

public enum RefreshState {
    NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated LOADING,
    NO_MORE_DATA, RELEASE_TO_LONG_REFRESH, LONG_REFRESHING
}
