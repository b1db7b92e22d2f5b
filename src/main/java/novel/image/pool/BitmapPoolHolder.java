package novel.image.pool;

/**
 * The app's shared bitmap pool, when one is set up; null otherwise.
 */
public final class BitmapPoolHolder {

    public static BitmapPool pool;

    private BitmapPoolHolder() {
    }
}
