/*
 * Loads express ads through the inherited vfNative, using a slot built by createSlotBuilder. Each
 * result is wrapped in an ExpressAdapter stamped with the load time, its click and show are
 * reported to AdStats, and it is rendered before the list goes out through onLoadSuccess.
 * expressListener is protected so that other load calls can share the same handling.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdmInfo;
import com.bytedance.sdk.dp.proguard.adcore.AdStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Express (SDK-rendered) ads in a list: grid cells and news rows (type 2).
 */
public class ExpressFeedLoader extends AdLoader {

    public ExpressFeedLoader(AdParams adConfig) {
        super(adConfig);
    }

    @Override
    protected void loadAd(AdmInfo adm, final Callback callback) {
        // This loader does not use the bid payload; the slot comes only from the ad config.
        vfNative.loadNtExpressVn(createSlotBuilder().build(), expressListener(callback));
    }

    /**
     * Wraps each loaded express ad, reports its show and click to the stats and renders it.
     */
    protected TTVfNative.NtExpressVfListener expressListener(final Callback callback) {
        return new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadFailed(callback, code, msg);
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                List<AdItem> items = new ArrayList<>();
                // Each pass of the loop overwrites this, so the request id passed on is the last
                // ad's; with a null or empty list it stays "".
                String requestId = "";
                if (list != null) {
                    for (TTNtExpressObject ad : list) {
                        // The load time is stamped on each ad when it is wrapped, in ms.
                        items.add(new ExpressAdapter(ad, System.currentTimeMillis()));
                        requestId = AdHelper.getRequestId(ad);
                        ad.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                            @Override
                            public void onClicked(android.view.View view, int type) {
                                // Clicks and shows are both reported against this loader's ad
                                // config, so they are counted per request's settings rather than
                                // per ad.
                                AdStats.getInstance().reportClick(adConfig);
                            }

                            @Override
                            public void onShow(android.view.View view, int type) {
                                AdStats.getInstance().reportShow(adConfig);
                            }

                            @Override
                            public void onRenderFail(android.view.View view, String msg, int code) {
                            }

                            @Override
                            public void onRenderSuccess(android.view.View view, float width, float height) {
                            }
                        });
                        // Rendering starts at once; onLoadSuccess runs right after the loop and
                        // does not wait for render results.
                        ad.render();
                    }
                }
                // A null list still counts as a success, with no items, rather than a failure.
                onLoadSuccess(callback, items, requestId);
            }
        };
    }
}
