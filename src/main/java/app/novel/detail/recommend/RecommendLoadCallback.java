/*
 * Receives the result of a recommendation request. On success it makes sure the repository has a
 * list, then posts a RecommendAppendTask to the main thread to append the books. Errors leave the
 * repository untouched.
 */
package app.novel.detail.recommend;

import java.util.ArrayList;
import java.util.List;

import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

/**
 * 推荐加载回调
 */
public class RecommendLoadCallback implements AdListener {

    public final RecommendRepository repository;


    public RecommendLoadCallback(RecommendRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check; a null result passes through and is ignored by the
        // append task.
        List list = (List) result;
        if (repository.books == null) {
            // Created on the calling thread so the posted task always has a list to add to.
            repository.books = new ArrayList<>();
        }
        NovelHelper.postToMainThread(new RecommendAppendTask(this, list));
    }

    @Override
    public void onError() {
        // 加载失败时无额外处理
    }
}
