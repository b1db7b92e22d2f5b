/*
 * Loads the front image URI into the bar's first icon and the back image URI into its second, the
 * pair BottomTypeRunnable fades from first to second. Nothing is set unless both icons exist, so
 * the pair is never left with only one image updated.
 */
package app.novel.offline;

public class SetImageRunnable implements Runnable {
    public final String frontImageUri;

    public final String backImageUri;

    public final ReaderBottomBar owner;

    public SetImageRunnable(ReaderBottomBar owner, String frontImageUri, String backImageUri) {
        this.owner = owner;
        this.frontImageUri = frontImageUri;
        this.backImageUri = backImageUri;
    }

    @Override
    public void run() {
        if (ReaderBottomBar.getIconFirst(owner) == null || ReaderBottomBar.getIconSecond(owner) == null) {
            return;
        }
        ReaderBottomBar.getIconFirst(owner).setImageURI(frontImageUri);
        ReaderBottomBar.getIconSecond(owner).setImageURI(backImageUri);
    }

}
