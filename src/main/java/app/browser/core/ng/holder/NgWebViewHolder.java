package app.browser.core.ng.holder;

/**
 * What owns an NG web view: the light-browser page that shows it.
 */
public interface NgWebViewHolder {
}
