package app.novel.sdk.framework.dialog;

/**
 * The padding a dialog page keeps around its content on its layer (left, top, right, bottom in
 * pixels).
 */
public final class ReaderLayoutUtil {
    public static int left;
    public static int top;
    public static int right;
    public static int bottom;

    private ReaderLayoutUtil() {
    }

    public static void applyPadding(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }
}
