package app.novel.pay.preview;

/**
 * Which panel the pay preview shows: discount detail, account detail, several chapters, or half
 * (beans) buying.
 */
public enum BuyType {
    DISCOUNT, ACCOUNT, MUTIBUY, HALFBUY
}
