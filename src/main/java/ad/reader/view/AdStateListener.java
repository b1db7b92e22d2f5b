/*
 * Callbacks a reader ad view receives when it is created, destroyed or resumed, and when its
 * banner is shown.
 */
package ad.reader.view;

/**
 * 广告状态监听
 */
public interface AdStateListener {

    void onCreate();

    void onDestroy();

    void onResume();

    void onBannerShown();
}
