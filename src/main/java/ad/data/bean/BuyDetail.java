/*
 * Holds a parsed discount: its title, nine-column detail rows, a sum-up and a save-all note.
 */
package ad.data.bean;

import java.io.Serializable;

public class BuyDetail implements Serializable {
    public String title;
    public String[][] details;
    public ChapterInfo.SumUpInfo sumUp;
    public ChapterInfo.SaveAllInfo saveAll;
}
