/*
 * Two theme modes, NORMAL and DARK, with no fields or methods.
 */
package app.menu;

public enum ThemeMode {
	NORMAL,
	DARK;
}
