/*
 * Tracks the download state of an ad's app and passes changes on to registered listeners. setState
 * records the new state and hands a ListenerNotifier to NovelHelper.postToMainThread, which in
 * turn calls each listener. dispatchStatus instead maps the stored state to an Event on the info
 * handler. resume first checks whether the package is already installed, and only then works with
 * the handler's controller.
 */
package novel.sdk.lib.biz.ui.download;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import novel.shelf.guide.NovelHelper;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.task.BaseHandler;
import app.info.AdBottomViewData;
import app.download.DownloadState;
import app.download.StateListener;
import app.download.Controller;
import app.download.Event;
import novel.sdk.lib.platform.download.TaskStatus;
import app.browser.bridge.AppEnv;

public class AdDownloadTask {
    /**
     * dispatchStatus, and resume once past the installed-app check, return early while this is
     * null.
     */
    public BaseHandler info;
    /**
     * The constructor sets this to an empty list; null entries are filtered both when added and
     * when notified.
     */
    public List<StateListener> listeners;
    public AdBottomViewData params;
    public String packageName;
    /**
     * Last state passed to setState; dispatchStatus treats null as STATE_NONE and stores that.
     */
    public DownloadState state;

    public AdDownloadTask(AdBottomViewData data) {
        this.params = data;
        // A null data leaves packageName null, so resume skips the installed-app check.
        if (data != null) {
            this.packageName = data.packageName;
        }
        this.listeners = new ArrayList();
        if (data == null || this.info != null) {
            return;
        }
        String title = data.title;
        String subtitle = data.subtitle;
        String description = data.description;
        String adPackageName = data.packageName;
        if (TextUtils.isEmpty(data.downloadUrl)) {
            String tag = AdEntrance.NOVELDETAIL.value;
        } else {
            String tag = this.params.downloadUrl;
        }
        String category = data.category;
        String logo = data.logo;
        Uri uri = data.uri;
    }

    /**
     * Null listeners are ignored, and returning this allows chained calls. Duplicates are kept and
     * are notified once per entry.
     */
    public AdDownloadTask addListener(StateListener stateListener) {
        if (stateListener != null) {
            this.listeners.add(stateListener);
        }
        return this;
    }

    // Forwards the current state to the handler as a download event.
    public void dispatchStatus() {
        if (this.state == null) {
            this.state = DownloadState.STATE_NONE;
        }
        if (this.info == null) {
            return;
        }
        // Maps by ordinal, so the order of the DownloadState constants decides the event. Ordinals
        // 1 and 10 both give STATUS_DOWNLOADING, 8 and 9 give STATUS_INSTALL_SUCCESS, and 3, 5, 6
        // or any other ordinal send nothing.
        switch (this.state.ordinal()) {
            case 0:
                this.info.onEvent(Event.STATUS_NONE);
                return;
            case 1:
                this.info.onEvent(Event.STATUS_DOWNLOADING);
                return;
            case 2:
                this.info.onEvent(Event.STATUS_PAUSED);
                return;
            case 3:
            case 5:
            case 6:
            default:
                return;
            case 4:
                this.info.onEvent(Event.STATUS_SUCCESS);
                return;
            case 7:
                this.info.onEvent(Event.STATUS_FAILED_RETRY);
                return;
            case 8:
            case 9:
                this.info.onEvent(Event.STATUS_INSTALL_SUCCESS);
                return;
            case 10:
                this.info.onEvent(Event.STATUS_DOWNLOADING);
                return;
        }
    }

    public void resume() {
        // An installed package goes straight to STATE_OPEN_APK with progress 100, without touching
        // the handler.
        if (!TextUtils.isEmpty(this.packageName) && NovelHelper.isPackageInstalled(AppEnv.getAppContext(), this.packageName)) {
            setState(DownloadState.STATE_OPEN_APK, 100);
            return;
        }
        BaseHandler baseHandler = this.info;
        if (baseHandler == null) {
            return;
        }
        Controller controller = baseHandler.config;
        if (controller != null) {
            controller.cancel();
        }
        int ordinal = TaskStatus.NOT_START.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    setState(ordinal != 4 ? DownloadState.STATE_NONE : DownloadState.STATE_FAILED, 0);
                    return;
                } else {
                    setState(DownloadState.STATE_COMPLETED, 100);
                    return;
                }
            }
            Controller controller2 = this.info.config;
            if (controller2 != null) {
                controller2.cancel();
            }
            setState(DownloadState.STATE_PAUSE, 0);
            return;
        }
        Controller controller3 = this.info.config;
        if (controller3 != null) {
            controller3.cancel();
        }
    }

    /**
     * state changes at once, but listeners learn of it only when the posted ListenerNotifier runs,
     * so a read of state can be ahead of the last notification.
     */
    public final void setState(DownloadState downloadState, int i) {
        this.state = downloadState;
        NovelHelper.postToMainThread(new ListenerNotifier(this, downloadState, i));
    }
}
