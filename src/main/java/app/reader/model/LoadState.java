/*
 * Load outcomes: ready, preparing, empty, and failures grouped by cause.
 */
package app.reader.model;

public enum LoadState {
	READY, PREPARING, EMPTY, FAILED_NETWORK_DATA_ERROR, FAILED_NETWORK_SITE_ERROR, FAILED_LOCAL_DATA_ERROR, FAILED_LOGIN_ERROR, FAILED_PAY_ERROR, FAILED_INTRODUCE_ERROR;
	private LoadState() {
	}
}
