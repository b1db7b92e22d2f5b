package app.novel.reader.light.scroll;

/**
 * Told how the light browser's web view scrolls and how far its page has loaded.
 */
public abstract class ScrollCallbackBase {

    public abstract void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    public abstract void onProgressChanged(int progress);
}
