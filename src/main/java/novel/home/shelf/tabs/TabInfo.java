/*
 * Plain holder for one tab's type, flag, source and url, read by ShelfState.createFragment.
 */
package novel.home.shelf.tabs;

public class TabInfo {

    public String type;

    public String flag;

    public String source;

    public String url;

}
