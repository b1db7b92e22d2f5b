package app.base.novel.shelf.pay.model;

/**
 * The book a pay statistic is about.
 */
public class PayBookStat {
    public String bookId;
}
