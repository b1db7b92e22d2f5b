// Stand-in for the host app's H5 page lifecycle listener type (novel.sdk.browser.lightbrowser); none registers here.
package novel.sdk.browser.lightbrowser;

public interface PageLifecycleListener {
}
