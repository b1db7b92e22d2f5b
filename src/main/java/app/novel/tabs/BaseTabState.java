/*
 * Empty abstract base type for tab state, with no members.
 */
package app.novel.tabs;

public abstract class BaseTabState {
}
