// Stand-in for the host's plugin framework: the receiver of a plugin load request.
package app.plugin;

public interface PluginLoadCallback {
}
