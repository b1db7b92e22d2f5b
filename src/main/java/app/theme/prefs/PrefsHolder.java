/*
 * Holds the single SearchBoxPrefs instance, created when the class loads.
 */
package app.theme.prefs;

public abstract class PrefsHolder {

    public static final SearchBoxPrefs prefs
            = new SearchBoxPrefs(null);

}
