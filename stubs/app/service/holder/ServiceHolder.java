// Stand-in for the host app's service holder (the host's services when the novel part runs inside it): there is no such host here, so instance stays null.
package app.service.holder;

public final class ServiceHolder {
    /** The host's services; null when the novel part runs on its own. */
    public static Object instance;

    private ServiceHolder() {
    }
}
