/*
 * Runnable that calls the manager's startPlayback for the given model, using the manager's
 * rootView as read when the task runs rather than when it is created.
 */
package novel.ad.video.vv.click;

import ad.data.bean.AdDetail;

public class AdRefreshTask implements Runnable {

    public final NovelAdVideoManager manager;
    public final AdDetail model;

    public AdRefreshTask(final NovelAdVideoManager manager, final AdDetail model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public void run() {
        manager.startPlayback(model, manager.rootView );
    }
}
