/*
 * TabSelectRunnable uses each constant's ordinal as the pager position, so reordering them changes
 * which tab is selected.
 */
package novel.home.shelf.tabs;

public enum TabType {
    RECOMMEND, MALE, FEMALE,RANK,SORT
}
