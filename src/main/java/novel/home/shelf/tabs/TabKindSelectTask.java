/*
 * Deferred task that selects the pager tab at the given TabType's ordinal. It does nothing when
 * the fragment has no tab host yet.
 */
package novel.home.shelf.tabs;

public class TabKindSelectTask implements Runnable {

        public final NovelTopTabFragment owner;
        public final TabType kind;

        public TabKindSelectTask(NovelTopTabFragment owner, TabType kind) {
            this.owner = owner;
            this.kind = kind;
        }

        public void run() {
            if (NovelTopTabFragment.getTabHost(owner) != null) {
                NovelTopTabFragment.getTabHost(owner).selectTab(kind.ordinal());
            }
        }

    }
