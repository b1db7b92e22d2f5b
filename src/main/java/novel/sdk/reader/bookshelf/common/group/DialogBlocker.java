package novel.sdk.reader.bookshelf.common.group;

/**
 * Whether the shelf's own popups (such as the economic tips dialog) must wait: set while another
 * dialog of the novel home is on screen.
 */
public enum DialogBlocker {
    INSTANCE;

    private volatile boolean blocked;

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
