/*
 * Declares, as one interface, the calls an H5 novel page can make on its bridge object. Each call
 * takes at most one String argument; isNightMode, closeWindow, shelfContainsOLNovel and
 * showShelfPositionGuide take none. Answers go back to the page only as a boolean or a String. A
 * void call gives the page no result, so a page that needs an answer must use one of the calls
 * that return a value. The interface itself keeps no state and requires no order of calls.
 */
package novel.sdk.core.base.host;

/**
 * The calls the novel H5 pages make on the page's JS bridge object (Bdbox_android_novel).
 */
public interface JsBridgeHost {

    void updateEnterDetailPageTime(String param);

    boolean follow(String param);

    void closeBuyChapterPage(String params);

    boolean isNightMode();

    String getRecentAccessRecords(String params);

    void closeWindow();

    void readPurchasedNovel(String result);

    String readInfo(String param);

    boolean updatePurchaseStatus(String gid);

    void closeCurrentAndInvoke(String param);

    void showNewUserBonus(String text);

    void purchaseNovel(String product);

    void showBottomButton(String buttonInfo);

    String getLastReadBookStatus(String s);

    void pageVisibility(String param);

    boolean invokeTiebaPlugin(String obj);

    boolean openReader(String js);

    void pullToRefresh(String js);

    boolean shelfContainsOLNovel();

    void refreshBottomButton(String s);

    String getFollowStatusList(String json);

    boolean openSubPage(String page);

    void onTabSwitch(String json);

    void showShelfPositionGuide();

    void toastWithTypes(String message);

    boolean openCatalog(String json);

    void deleteAccessRecord(String recordsStr);

    void closeBeanRechargePage(String result);

    void openBeanRechargePage(String result);

    void novelPageLoadComplete(String params);

    String readPurchaseStatus(String param);

    void callNativeShare(String param);

    void setNativeTabSwipe(String param);

    void pullToRefreshFinished(String result);

    void novelSubIAP(String params);

    void onUserReceiveNewCoupon(String info);

    void ubcTimeReport(String param);
}
