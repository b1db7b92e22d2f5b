/*
 * Empty abstract type accepted by the SearchBoxPrefs constructor.
 */
package app.theme.prefs;

public abstract class PrefsBase {
}
