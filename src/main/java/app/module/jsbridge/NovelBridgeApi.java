package app.module.jsbridge;

/**
 * The calls novel web pages make on the native side, implemented by the JS bridge and by the novel
 * plugin it forwards to.
 */
public interface NovelBridgeApi {
    void callNativeShare(String data);
    void closeBeanRechargePage(String data);
    void closeBuyChapterPage(String data);
    void closeCurrentAndInvoke(String data);
    void closeWindow();
    void deleteAccessRecord(String data);
    boolean follow(String data);
    String getFollowStatusList(String data);
    String getLastReadBookStatus(String data);
    String getRecentAccessRecords(String data);
    boolean invokeTiebaPlugin(String data);
    boolean isNightMode();
    void novelPageLoadComplete(String data);
    void novelSubIAP(String data);
    void onTabSwitch(String data);
    void onUserReceiveNewCoupon(String data);
    void openBeanRechargePage(String data);
    boolean openCatalog(String data);
    boolean openReader(String data);
    boolean openSubPage(String data);
    void pageVisibility(String data);
    void pullToRefresh(String data);
    void pullToRefreshFinished(String data);
    void purchaseNovel(String data);
    String readInfo(String data);
    String readPurchaseStatus(String data);
    void readPurchasedNovel(String data);
    void refreshBottomButton(String data);
    void setNativeTabSwipe(String data);
    boolean shelfContainsOLNovel();
    void showBottomButton(String data);
    void showNewUserBonus(String data);
    void showShelfPositionGuide();
    void toastWithTypes(String data);
    void ubcTimeReport(String data);
    void updateEnterDetailPageTime(String data);
    boolean updatePurchaseStatus(String data);
}
