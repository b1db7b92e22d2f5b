package ad.data.bean;

import java.io.Serializable;

/**
 * One comment on a book, as the novel API's "comment" request returns it.
 */
public class CommentItem implements Serializable {
    public String userName;
    public String content;
    public int praiseCount;
    public String commentId;
    /** Creation time, in seconds. */
    public String publishTime;

    public CommentItem() {
    }

    public CommentItem(String userName, String content, int praiseCount, String commentId, String publishTime) {
        this.userName = userName;
        this.content = content;
        this.praiseCount = praiseCount;
        this.commentId = commentId;
        this.publishTime = publishTime;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
