/*
 * Holds nothing: the constructor ignores both the path and the ad type it is given.
 */
package app.novel.ad;

public class AdRequestKey {

    public AdRequestKey(String path, String adType) {
    }
}
