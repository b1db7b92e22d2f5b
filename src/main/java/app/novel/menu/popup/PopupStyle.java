/*
 * Names two popup appearance styles: normal and dark.
 */
package app.novel.menu.popup;

public enum PopupStyle {
   NORMAL,
   DARK;

   private PopupStyle() {
   }
}
