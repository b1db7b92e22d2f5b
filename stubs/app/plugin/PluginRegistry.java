// Stand-in for the host's plugin framework: no plugin is installed here, so a requested plugin never loads.
package app.plugin;

public final class PluginRegistry {
    public static final PluginRegistry instance = new PluginRegistry();

    private PluginRegistry() {
    }

    /** Asks for the novel plugin; there is none, so the callback is never told that it loaded. */
    public void requestPlugin(PluginLoadCallback callback) {
    }
}
