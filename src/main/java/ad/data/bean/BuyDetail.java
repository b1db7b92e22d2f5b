package ad.data.bean;

/**
 * Purchase detail; each details row has 9 columns, ordered as BuyInfo.parseDetail fills them.
 */
public class BuyDetail {
    public String title;
    public String[][] details;
    public ChapterInfo.SumUpInfo sumUp;
    public ChapterInfo.SaveAllInfo saveAll;
}
