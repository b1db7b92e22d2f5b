/*
 * Declares the native methods that script in an Android WebView page can call once an
 * implementation is registered with addJavascriptInterface. Every method carries
 * @JavascriptInterface, which from API level 17 is what makes a method reachable from JavaScript.
 * Most methods take one String argument from the page. They either return nothing or answer with a
 * boolean or a String, which the script receives as the call's return value. A few, such as
 * closeWindow and isNightMode, take no argument. The calls cover sharing and following, page and
 * tab state, reader and catalog navigation, refresh control, reporting, access records, and novel
 * purchase and recharge flows.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import app.zenbezo.SchemeCallback;

public interface NovelJsBridge extends SchemeCallback {
    /**
     * 分享
     */
    @JavascriptInterface
    void callNativeShare(String params);

    /**
     * 关闭当前页面并调起指定页面
     */
    @JavascriptInterface
    void closeCurrentAndInvoke(String params);

    /**
     * 关注
     */
    @JavascriptInterface
    boolean follow(String params);

    /**
     * 页面可见性变化
     */
    @JavascriptInterface
    void pageVisibility(String params);

    /**
     * 打开子页面
     */
    @JavascriptInterface
    boolean openSubPage(String params);

    /**
     * 关闭WebView
     */
    @JavascriptInterface
    void closeWindow();

    /**
     * 获取最近阅读书籍的状态
     */
    @JavascriptInterface
    String getLastReadBookStatus(String params);

    /**
     * 打开阅读器
     */
    @JavascriptInterface
    boolean openReader(String params);

    /**
     * 打开目录
     */
    @JavascriptInterface
    boolean openCatalog(String params);

    /**
     * 控制底部原生按钮状态
     */
    @JavascriptInterface
    void refreshBottomButton(String params);

    /**
     * 显示底部原生按钮
     */
    @JavascriptInterface
    void showBottomButton(String params);

    /**
     * 页面加载完成
     */
    @JavascriptInterface
    void novelPageLoadComplete(String params);

    /**
     * 控制下拉刷新
     */
    @JavascriptInterface
    void pullToRefresh(String params);

    /**
     * 下拉刷新结束
     */
    @JavascriptInterface
    void pullToRefreshFinished(String params);

    /**
     * 上报ubc统计
     */
    @JavascriptInterface
    void ubcTimeReport(String params);

    /**
     * 获取关注状态列表
     */
    @JavascriptInterface
    String getFollowStatusList(String params);

    /**
     * 判断书架上是否存在OL小说
     */
    @JavascriptInterface
    boolean shelfContainsOLNovel();

    /**
     * 展示新用户红包弹窗
     */
    @JavascriptInterface
    void showNewUserBonus(String params);

    /**
     * 展示书架引导
     */
    @JavascriptInterface
    void showShelfPositionGuide();

    /**
     * 召起贴吧
     */
    @JavascriptInterface
    boolean invokeTiebaPlugin(String params);

    /**
     * Toast
     */
    @JavascriptInterface
    void toastWithTypes(String params);

    /**
     * 设置原生tab是否可滑动
     */
    @JavascriptInterface
    void setNativeTabSwipe(String params);

    /**
     * tab切换
     */
    @JavascriptInterface
    void onTabSwitch(String params);

    /**
     * 获取最近访问记录
     */
    @JavascriptInterface
    String getRecentAccessRecords(String params);

    /**
     * 删除指定的最近访问记录
     */
    @JavascriptInterface
    void deleteAccessRecord(String params);

    /**
     * 夜间模式
     */
    @JavascriptInterface
    boolean isNightMode();

    /**
     * 用户领取新优惠券
     */
    @JavascriptInterface
    void onUserReceiveNewCoupon(String params);

    /**
     * 更新进入详情页时间戳
     */
    @JavascriptInterface
    void updateEnterDetailPageTime(String params);

    /**
     * 购买小说
     */
    @JavascriptInterface
    void purchaseNovel(String params);

    /**
     * 阅读已购买的小说
     */
    @JavascriptInterface
    void readPurchasedNovel(String params);

    /**
     * 关闭买章页
     */
    @JavascriptInterface
    void closeBuyChapterPage(String params);

    /**
     * 小说内购
     */
    @JavascriptInterface
    void novelSubIAP(String params);

    /**
     * 更新购买状态
     */
    @JavascriptInterface
    boolean updatePurchaseStatus(String params);

    /**
     * 读取购买状态
     */
    @JavascriptInterface
    String readPurchaseStatus(String params);

    /**
     * 读取阅读信息
     */
    @JavascriptInterface
    String readInfo(String params);

    /**
     * 打开充值页
     */
    @JavascriptInterface
    void openBeanRechargePage(String params);

    /**
     * 关闭充值页
     */
    @JavascriptInterface
    void closeBeanRechargePage(String params);
}
