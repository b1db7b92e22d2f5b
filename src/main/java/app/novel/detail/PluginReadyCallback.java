/*
 * Load callback that keeps the bridge which asked PluginRegistry for the plugin.
 */
package app.novel.detail;

import app.plugin.PluginLoadCallback;

public class PluginReadyCallback implements PluginLoadCallback {
    public final NovelJsBridge plugin;

    public PluginReadyCallback(NovelJsBridge p) {
        plugin = p;
    }
}
