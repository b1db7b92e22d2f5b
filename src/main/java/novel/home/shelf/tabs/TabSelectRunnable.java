/*
 * Selects the pager tab at the position equal to tabType's ordinal, e.g. FEMALE selects index 2;
 * nothing happens while the host has no pager.
 */
package novel.home.shelf.tabs;

public class TabSelectRunnable implements Runnable {

    public final TabType tabType;

    public final PagerTabFragment host;

    public TabSelectRunnable(PagerTabFragment host, TabType tabType) {
        this.host = host;
        this.tabType = tabType;
    }

    @Override
    public void run() {
        if (PagerTabFragment.getPagerHost(host) != null) {
            PagerTabFragment.getPagerHost(host).selectTab(tabType.ordinal());
        }
    }
    
}
