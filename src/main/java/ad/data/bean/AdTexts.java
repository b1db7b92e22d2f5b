package ad.data.bean;

/**
 * Plain text and link fields for rendering an ad; all may be null.
 */
public class AdTexts {
	public String iconUrl;
	public String buttonText;
	public String actionUrl;
	public String titleText;
	public String description;
}
