/*
 * Holds a tag's text, and its font colours and images for day and night.
 */
package ad.data.bean;

public class TagStyle {
    public String tagText;
    public String tagFontColor;
    public String tagImage;
    public String tagFontColorNight;
    public String tagImageNight;
}
