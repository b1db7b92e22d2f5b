// Stand-in for the host's share plugin: no share plugin is installed here, so the share menu never opens.
package core.core.novel.app.reader.base;

public final class PluginInvoker {
    private static final PluginInvoker INSTANCE = new PluginInvoker();

    private PluginInvoker() {
    }

    public static PluginInvoker getInstance() {
        return INSTANCE;
    }

    /** Whether the share plugin is installed: never here. */
    public boolean isAvailable() {
        return false;
    }

    /** Readies the share plugin before its menu opens; nothing to ready here. */
    public void initialize() {
    }
}
