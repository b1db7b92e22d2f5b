package ad.data.bean;

/**
 * The tag drawn on a chapter cell of the buy panel: its text, and its icon and text colour for day
 * and for night; all may be null.
 */
public class AdTexts {
	public String text;
	public String dayIcon;
	public String dayColor;
	public String nightColor;
	public String nightIcon;
}
