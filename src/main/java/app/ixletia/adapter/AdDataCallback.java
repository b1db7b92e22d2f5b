/*
 * Handles the result of an ad data load for a reader activity. On success, the ad picture from the
 * chapter extras becomes the menu view's back icon address; on failure, only a debug line is
 * written.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.reader.manager.ChapterExtra;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;

public class AdDataCallback implements LoadCallback {

    public final IxleTiaActivity activity;

    public AdDataCallback(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // A result that is not a ChapterExtra throws ClassCastException at this cast, while null
        // passes it and is checked below.
        ChapterExtra extra = (ChapterExtra) data;
        // Null extras, no menu view or no ad info each leave the kept picture address unchanged.
        if (null != extra && IxleTiaActivity.getMenuView(activity) != null) {
            ChapterExtra.AdInfo adInfo = extra.adInfo;
            if (adInfo != null) {
                IxleTiaActivity.getMenuView(activity).backIconUrl = adInfo.image;
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        ReaderLog.debug("IxleTiaActivity", "loadAdData:" + code + "-" + msg);
    }
}
