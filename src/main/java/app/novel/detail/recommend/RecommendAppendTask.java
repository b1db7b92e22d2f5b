/*
 * Appends a batch of loaded recommendations to the repository's list. RecommendLoadCallback posts
 * this task to the main thread. The task then copies fraq and itemCount from the first book in the
 * list into the repository and sends them to the reader engine as "bookRecommendMetaData" JSON.
 */
package app.novel.detail.recommend;

import java.util.List;

import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.novel.detail.model.RecommendBook;
import app.reader.manager.ReaderManager;

public class RecommendAppendTask implements Runnable {
    public final RecommendLoadCallback callback;
    /**
     * Elements are expected to be RecommendBook, because the first one is read as that type after
     * addAll.
     */
    public final List books;


    public RecommendAppendTask(RecommendLoadCallback callback, List books) {
        this.callback = callback;
        this.books = books;
    }

    @Override
    public void run() {
        // A null or empty batch changes nothing, so the repository keeps its previous fraq and
        // itemCount.
        if (books != null && books.size() > 0) {
            callback.repository.books.addAll(books);
            if (callback.repository.books.size() > 0) {
                // Reads the first element of the whole list rather than of the new batch, so later
                // appends resend the first book's values until the list is cleared.
                RecommendBook first = callback.repository.books.get(0);
                if (first != null) {
                    callback.repository.fraq = first.fraq;
                    callback.repository.itemCount = first.itemCount;
                    try {
                        JSONObject j = new JSONObject();
                        j.put("fraq", callback.repository.fraq);
                        j.put("itemCount", callback.repository.itemCount);
                        // With the defaults this sends {"fraq":3,"itemCount":1}.
                        ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("bookRecommendMetaData", j.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
