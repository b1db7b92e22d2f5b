/*
 * Reacts to the reader view reaching the chapter opened by DirectoryLoadCallback, which supplies
 * the activity.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class DirectoryPageCallback implements IxleTiaView.GotoPositionCallback {

    public final int position;
    public final DirectoryLoadCallback page;

    public DirectoryPageCallback(DirectoryLoadCallback page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onPositionReached(int newPosition, int oldPosition) {
        // The chapter stored at construction is used; the new and old positions passed in are not
        // read, and errors are ignored.
        IxleTiaActivity.getReaderView(page.activity).setCurrentChapter(position);
    }
}
