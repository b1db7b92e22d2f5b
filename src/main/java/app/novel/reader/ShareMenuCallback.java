/*
 * SchemeCallback without state; its constructor accepts a share-menu activity but keeps nothing.
 */
package app.novel.reader;

import app.zenbezo.SchemeCallback;
import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;

public class ShareMenuCallback implements SchemeCallback {

    public ShareMenuCallback(ReaderPluginInvokeShareMenuActivity activity) {
    }
}
