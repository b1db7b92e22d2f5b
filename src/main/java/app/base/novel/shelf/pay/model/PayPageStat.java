package app.base.novel.shelf.pay.model;

/**
 * The page a pay statistic comes from.
 */
public class PayPageStat {
    public String page;
}
