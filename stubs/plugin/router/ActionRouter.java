// Stand-in for the host's mini-program (swan) router: there is no mini-program engine here, so swan schemes open nothing.
package plugin.router;

import android.content.Context;

public final class ActionRouter {

    private ActionRouter() {
    }

    /** Nothing to set up without a mini-program engine. */
    public static void init(Context context) {
    }

    /** Always false: no mini program can be opened. */
    public static boolean route(Context context, String scheme) {
        return false;
    }
}
