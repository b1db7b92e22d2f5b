/*
 * Empty abstract base class with no members.
 */
package app.novel.pager.tab;

public abstract class TabBase {
}
