/*
 * Reacts to novel id text events for one activity and ReaderBridge. A text change makes the bridge
 * dispatch the activity's book info with a NovelIdCallback. A clear event with a non-empty string
 * stores that string as the novel id, then reloads chapters and catalog.
 */
package app.ixletia.adapter;

import android.text.TextUtils;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.reader.manager.ReaderBridge;
import app.reader.state.TextListener;

public class NovelIdTextListener implements TextListener {

    public final IxleTiaActivity activity;
    public final ReaderBridge manager;

    public NovelIdTextListener(IxleTiaActivity activity, ReaderBridge manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onTextChanged(String str) {
        this.manager.dispatchAction(this.activity.getBookInfo(), new NovelIdCallback(this));
    }

    @Override
    public void onTextCleared(String str) {
        // TextUtils.isEmpty treats null and "" alike, so neither changes the id.
        if (!TextUtils.isEmpty(str)) {
            IxleTiaActivity.accessBook(this.activity).setNovelId(str);
            this.activity.getBookInfo().novelId = str;
            // The refreshes run after both id fields are set, so they load with the new id.
            IxleTiaActivity.refreshChapters(this.activity);
            IxleTiaActivity.refreshCatalog(this.activity);
        }
    }
}
