package novel.ui.pager;

/**
 * One entry of a pager's tab bar: the text it shows.
 */
public class PagerTabItem {
    public String title;
}
