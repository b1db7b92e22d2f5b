/*
 * Maps a reward flag and an integer ad type to the loader that will fetch that kind of ad,
 * building every loader around the same AdParams. The listener argument is not passed to any
 * loader, and combinations without a mapping produce null rather than a default loader.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdLoaderFactory;

public class AdFactory implements AdLoaderFactory {

    // Picks the loader by ad type; unsupported combinations yield null
    @Override
    public AdLoader createAd(boolean reward, int type, AdParams adConfig, IDPAdListener listener) {
        // The non-reward branch covers types 1 through 5, while the reward branch covers only 1, 4
        // and 2. For example, reward=true with type 3 matches nothing and falls through to null.
        if (!reward) {
            if (type == 1) {
                return new TypeOneLoader(adConfig);
            } else if (type == 2) {
                return new ExpressFeedLoader(adConfig);
            } else if (type == 3) {
                return new TypeThreeLoader(adConfig);
            } else if (type == 4) {
                return new TypeFourLoader(adConfig);
            } else if (type == 5) {
                return new TypeFiveLoader(adConfig);
            }
        } else {
            if (type == 1) {
                return new MixTypeOneLoader(adConfig);
            } else if (type == 4) {
                return new MixTypeFourLoader(adConfig);
            } else if (type == 2) {
                return new NativeExpressLoader(adConfig);
            }
        }
        // Callers must be ready for null whenever the flag and type pair is not listed above.
        return null;
    }
}
