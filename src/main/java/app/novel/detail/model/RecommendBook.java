/*
 * Serializable holder for one recommended book, and RecommendAppendTask copies fraq and itemCount
 * from the list's first book into the repository.
 */
package app.novel.detail.model;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐书籍数据模型。
 */
public class RecommendBook implements Serializable {
    public String gid;
    public String title;
    public String author;
    public String coverUrl;
    public String summary;
    public List<String> tags;
    public int fraq;
    public int itemCount;
}
