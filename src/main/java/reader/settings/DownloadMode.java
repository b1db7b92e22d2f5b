/*
 * Nine download-mode constants with no attached data; only name and ordinal distinguish them.
 */
package reader.settings;

public enum DownloadMode {
	OFFLINE,
	OFFLINEIMMEDIATELY,
	ONLINE,
	ONLINEIMMEDIATELY,
	CLEAN,
	LAST_PAGE_DATA,
	ONLINE_REMAIN,
	OFFLINEABLE,
	NONE;

}
