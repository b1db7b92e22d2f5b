/*
 * Holds one chapter name text.
 */
package ad.data.bean;

public class ChapterName {
    public String text;
}
