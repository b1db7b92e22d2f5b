/*
 * Int codes for the kinds of novel API request, numbered 0 to 29 in order with no gaps and no two
 * alike, so each kind maps to one distinct value.
 */
package novel.util;

/**
 * Kinds of novel API requests (an int, as the request helpers take it).
 */
public final class RequestType {
    /**
     * The private constructor leaves the class as a holder of constants only; nothing can create
     * an instance of it.
     */
    private RequestType() {
    }

    /**
     * DEFAULT takes 0, the value Java gives an int field that was never set.
     */
    public static final int DEFAULT = 0;
    public static final int AD = 1;
    public static final int ADD_GUEST_COUPON = 2;
    public static final int AD_WORD = 3;
    public static final int BANNER = 4;
    public static final int BOOK_FREE = 5;
    public static final int BUY = 6;
    public static final int BUY_DETAIL = 7;
    public static final int CHANGE_SRC = 8;
    public static final int CONTENT = 9;
    public static final int ERROR = 10;
    public static final int HIJACK_GID = 11;
    public static final int HIJACK_SWITCH = 12;
    public static final int OFFLINE = 13;
    public static final int PIRATED_AD = 14;
    public static final int PIRATED_CHAPTER = 15;
    public static final int PIRATED_CONTENT = 16;
    public static final int PIRATED_CONTENT_EXTRA = 17;
    public static final int POLYMER_CASHIER_PURCHASE = 18;
    public static final int POST = 19;
    public static final int PRESS = 20;
    public static final int RECOMMEND = 21;
    public static final int REDIRECT = 22;
    public static final int SHELF_CLOUD_SYNC = 23;
    public static final int SHELF_GET = 24;
    public static final int SHELF_SYNC = 25;
    public static final int SYNC = 26;
    public static final int TASK_REWARD = 27;
    public static final int USER_NAME = 28;
    public static final int WELFARE = 29;
}
