// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): every load answers "no ad" on the main thread.
package com.bykv.vk.openvk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTVfNative {
    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no ad";

    public interface NtExpressVfListener {
        void onError(int code, String msg);

        void onNtExpressVnLoad(List<TTNtExpressObject> list);
    }

    public interface DrawVfListListener {
        void onError(int code, String msg);

        void onDrawFeedAdLoad(List<TTDrawVfObject> list);
    }

    public interface VfListListener {
        void onError(int code, String msg);

        void onVfListLoad(List<TTVfObject> list);
    }

    public interface RdVideoVfListener {
        void onError(int code, String msg);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();
    }

    /**
     * Every load method ends here: it posts the error code and "no ad" to the main thread and
     * never asks for an ad, unlike the SDK.
     */
    private static void noAd(ErrorSink sink) {
        new Handler(Looper.getMainLooper()).post(() -> sink.onError(NO_AD, NO_AD_MSG));
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        noAd(listener::onError);
    }

    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        noAd(listener::onError);
    }

    public void loadDrawVfList(VfSlot slot, DrawVfListListener listener) {
        noAd(listener::onError);
    }

    public void loadVfList(VfSlot slot, VfListListener listener) {
        noAd(listener::onError);
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        noAd(listener::onError);
    }
}
