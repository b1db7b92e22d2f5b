/*
 * Applies a free-read result by storing its noAdAuth as catalog info on the shared reader state;
 * errors and null results change nothing.
 */
package app.novel.ad;

import app.novel.freeread.BookFreeInfo;
import app.novel.reader.ReaderHolder;
import novel.util.AdListener;

public class AdResultHandler implements AdListener {

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object result) {
        BookFreeInfo info = (BookFreeInfo) result;
        if (info != null) {
            ReaderHolder.readerState.setCatalogInfo(info.noAdAuth);
            return;
        }
    }

    public AdResultHandler(NovelAdManager manager) {
    }
}
