/*
 * Locates a page by chapter and page index; getKey gives "3_7" for chapter 3, page 7.
 */
package app.shelf.model;

public class PageRef {
    public int chapter;
    public int pageIndex;
    public int index;

    public String getKey() {
        return this.chapter + "_" + this.pageIndex;
    }
}
