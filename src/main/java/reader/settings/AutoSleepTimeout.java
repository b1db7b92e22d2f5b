/*
 * Auto-sleep timeouts in milliseconds, such as 300000 for five minutes; Never holds -1.
 */
package reader.settings;

public enum AutoSleepTimeout {
	Minute2(120000),
	Minute5(300000),
	Minute10(600000),
	Never(-1);

	public final int millis;

	AutoSleepTimeout(int millis) {
		this.millis = millis;
	}
}
