/*
 * Kinds of entries the shelf's popup menus can offer.
 */
package app.novel.freeread;

public enum PopMenuType {
    POP_MENU_EDIT,
    POP_MENU_GRID_MODE,
    POP_MENU_LIST_MODE,
    POP_MENU_DESKTOP_SHORTCUT,
    POP_MENU_CREATE_SHELF_GROUP,
    POP_MENU_READ_HISTORY
}
