/*
 * Shows a bottom toast about a change of reading type. The message depends on online, showNet, the
 * network type and the launcher's state. When online it also depends on whether a page title is
 * set. When not online, the toast is dropped while the launcher is loading or has a page title.
 * Empty text shows nothing.
 */
package app.reader.anim;

import android.text.TextUtils;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.lib.core.res.ResourceText;
import app.util.CidUtils;

public class ReadTypeToastRunnable implements Runnable {
    public final ZLAndroidWidget reader;
    public final boolean online;
    public final boolean showNet;
    
    public ReadTypeToastRunnable(ZLAndroidWidget reader, boolean online, boolean showNet) {
        this.reader = reader;
        this.online = online;
        this.showNet = showNet;
    }
    
    @Override
    public void run() {
        int net;
        boolean loading = false;
        String loadingTitle = "";
        String text = "";
        boolean show = true;
        // The launcher may be null. Then loading stays false and the title stays empty, so later
        // checks treat the reader as idle with no page title.
        ReaderBridge launcher = ReaderManager.getInstance(reader.getContext()).launcher;
        
        if (launcher != null) {
            loading = launcher.isLoading();
            loadingTitle = launcher.getPageTitle();
        }
        
        if (online) {
            // A non-empty page title, or showNet off, gives the offline-switch text even though
            // online is true.
            if (showNet && TextUtils.isEmpty(loadingTitle)) {
                net = CidUtils.getNetworkType(reader.getContext());
                // Network type 0 selects the no-network text and 1 the wifi text; any other value
                // gets the no-wifi text.
                if (net == 0) {
                    text = ResourceText.of("dialog").with("readType").with("changeToOnlineNoNetWork").build();
                } else if (net == 1) {
                    text = ResourceText.of("dialog").with("readType").with("changeToOnlineWifi").build();
                } else {
                    text = ResourceText.of("dialog").with("readType").with("changeToOnlineNoWifi").build();
                }
            } else {
                text = ResourceText.of("dialog").with("readType").with("changeToOffline").build();
            }
        } else {
            if (showNet) {
                net = CidUtils.getNetworkType(reader.getContext());
                if (net == 0) {
                    // With no network, nothing is shown in the not-online branch.
                    return;
                }
                // Network type 1 leaves the text empty, so no toast appears at the end.
                if(net != 1) {
                    // DaSheng mode shows its own toast at once and returns, so the loading and
                    // title check below never applies to it.
                    if (launcher != null && launcher.isDaShengMode()) {
                        String str_daSheng = ResourceText.of("dialog").with("readType").with("onlineNoWifiDaSheng").build();
                        CidUtils.showToastWith(reader.getContext(), ResourceText.of("toastType").with("bottom_normal").build(), str_daSheng);
                        return;
                    }
                    text = ResourceText.of("dialog").with("readType").with("onlineNoWifi").build();
                }
            } else {
                text = ResourceText.of("dialog").with("readType").with("offline").build();
            }
            // Only the not-online branch checks loading; the online texts show whatever the
            // launcher's state.
            if (loading || !TextUtils.isEmpty(loadingTitle)) {
                show = false;
            }
        }
        
        if(show && !TextUtils.isEmpty(text)) {
            CidUtils.showToastWith(reader.getContext(), ResourceText.of("toastType").with("bottom_normal").build(), text);
        }
    }
}
