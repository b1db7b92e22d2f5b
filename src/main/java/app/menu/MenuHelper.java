/*
 * Abstract class in the menu package that declares no members of its own.
 */
package app.menu;

public abstract class MenuHelper {
}
