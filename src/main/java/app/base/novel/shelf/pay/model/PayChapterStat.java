package app.base.novel.shelf.pay.model;

/**
 * The chapter a pay statistic is about.
 */
public class PayChapterStat {
    public String chapterId;
}
