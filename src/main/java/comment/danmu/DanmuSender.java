package comment.danmu;

import org.json.JSONObject;

import app.novel.danmu.sendview.CommentInputDialog;

/**
 * What a danmu typed in the input dialog is sent for: the book, chapter and word range of the
 * page that was read when the dialog opened.
 */
public class DanmuSender {
    public final JSONObject bookInfo;
    public final String gid;
    public final String cid;
    public final int startIndex;
    public final int endIndex;
    public final CommentInputDialog dialog;

    public DanmuSender(JSONObject bookInfo, String gid, String cid, int startIndex, int endIndex, CommentInputDialog dialog) {
        this.bookInfo = bookInfo;
        this.gid = gid;
        this.cid = cid;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.dialog = dialog;
    }
}
