/*
 * Holds recommended books plus the fraq and itemCount settings for one book and chapter. load
 * stores cid, gid and cpid, then runs a RecommendTask whose callback appends results
 * asynchronously. resetIfChanged compares against the cid stored by the last load, so it must run
 * before load for a new chapter; called afterwards, the cids match and nothing is cleared.
 */
package app.novel.detail.recommend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.novel.detail.model.RecommendBook;
import app.novel.detail.NovelDetailLauncher;
import app.novel.task.RecommendTask;
import novel.util.AdRequest;

/**
 * 推荐数据仓库
 * 
 * 持有推荐书籍列表数据，提供加载、重置等操作
 */
public class RecommendRepository {

    public List<RecommendBook> books;
    public Map<String, RecommendBook> bookMap;
    public int fraq;
    public int itemCount;
    public String cid;
    public String gid;
    public String cpid;

    public RecommendRepository() {
        // Defaults used until a loaded first book overrides them in RecommendAppendTask.
        fraq = 3;
        itemCount = 1;
        books = new ArrayList<>();
        bookMap = new HashMap<>();
    }

    /**
     * 根据新的cid判断是否需要重置数据
     */
    public void resetIfChanged(String newCid) {
        // A null or empty cid keeps the current data.
        if (TextUtils.isEmpty(newCid)) {
            return;
        }

        // Before any load, cid is null, so any non-empty newCid counts as a change and clears the
        // data.
        if (!newCid.equals(cid)) {
            if (bookMap != null) {
                bookMap.clear();
            }
            if (books != null) {
                books.clear();
            }
            // Resets offset on the shared launcher instance, not on a launcher passed in.
            NovelDetailLauncher.getInstance().offset = 0;
        }
    }

    /**
     * 加载推荐数据
     */
    public void load(String bookCid, String bookGid, String bookCpid) {
        // Stored before the request so that reload repeats it and resetIfChanged has a value to
        // compare.
        this.cid = bookCid;
        this.gid = bookGid;
        this.cpid = bookCpid;

        // RecommendTask takes gid first and cid second, the reverse of this method's parameter
        // order.
        AdRequest task = new RecommendTask(bookGid, bookCid, bookCpid);
        task.listener = new RecommendLoadCallback(this);
        task.execute();
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Calling reload before any load sends nulls for all three ids.
        load(cid, gid, cpid);
    }
}
