/*
 * Five page-turn mode constants with lowercase names and no attached data.
 */
package reader.settings;

/**
 * 翻页模式
 **/
public enum PageTurnMode {
	none,
	curl,
	slide,
	shift,
	scroll;
}
