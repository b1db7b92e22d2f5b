package base.base.novel.feature.support.impl;

/**
 * A screen that follows the user's sign-in.
 */
public interface LoginListener {
    void onLoggedIn();
}
