/*
 * Runnable that calls the manager's startPlayback for a model and view fixed at construction, so
 * it uses the view passed in rather than the manager's stored rootView.
 */
package novel.ad.video.vv.click;

import android.view.View;

import ad.data.bean.AdDetail;

public class AdShowTask implements Runnable{

    public final NovelAdVideoManager manager;
    public final AdDetail model;
    public final View view;

    public AdShowTask(final NovelAdVideoManager manager, final AdDetail model,final View view) {
        this.manager = manager;
        this.model = model;
        this.view = view;
    }

    @Override
    public void run() {
        manager.startPlayback(model, view);
    }
}
