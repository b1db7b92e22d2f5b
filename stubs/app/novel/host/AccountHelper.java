// Stand-in for the host app's account service: nobody is logged in.
package app.novel.host;

public final class AccountHelper {
    private AccountHelper() {
    }

    /** Makes the account service ready; the stand-in has nothing to prepare. */
    public static void prepare() {
    }

    /** The logged-in account's id, or the given default when nobody is logged in. */
    public static String getAccountId(String defaultId) {
        return defaultId;
    }

    /** Whether the host talks to its servers over https. */
    public static boolean useHttps() {
        return false;
    }
}
