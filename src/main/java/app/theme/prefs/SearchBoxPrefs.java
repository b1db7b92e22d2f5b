/*
 * Preference store opened under the name searchbox_skin_prefs_name. getInstance returns the shared
 * instance held by PrefsHolder.
 */
package app.theme.prefs;

import app.shelf.prefs.PrefsStore;

public class SearchBoxPrefs extends PrefsStore {

    public SearchBoxPrefs(PrefsBase delegate) {
        super("searchbox_skin_prefs_name");
    }

    public static SearchBoxPrefs getInstance() {
        return PrefsHolder.prefs;
    }
}
