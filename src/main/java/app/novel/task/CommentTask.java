/*
 * Builds and parses the comment request for one book. The constructor fixes the book id and a sub
 * type, and the optional public fields are set afterwards. buildParams turns these into a single
 * "data" JSON parameter for a POST, and parseResponse turns the reply into a ChapterGroup of
 * CommentItem entries. The sub type selects both the fields sent and the parsing path: 4 yields an
 * empty group, 1 reads only the new comment id, and any other value reads a list with a total
 * count. Optional fields must be set before buildParams runs, since it reads them at that moment.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.ChapterGroup;
import ad.data.bean.CommentItem;
import app.util.text.builder.TextBuilder;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * 评论任务类
 * 处理评论相关的网络请求
 */
public class CommentTask extends AdRequest<ChapterGroup> implements Request {
    public final long bookId;                    // 小说ID
    public final int subType;                    // 评论子类型
    public String userName;                      // 用户名
    public Integer commentCount;                 // 评论数量
    public Integer pageNum;                      // 页码
    public String content;                       // 评论内容
    public String commentId;                     // 评论ID
    public String sortOrder;                     // 排序方式
    public String fromAction;                    // 来源操作

    /**
     * 构造函数
     * @param bookId 小说ID
     * @param subType 评论子类型
     */
    public CommentTask(long bookId, int subType) {
        super("comment", RequestType.POST);
        this.bookId = bookId;
        this.subType = subType;
    }


    @Override
    public Request<ChapterGroup> asRequest() {
        // The task acts as its own request object, so parsing and parameter building both happen
        // on this instance.
        return this;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        ChapterGroup chapterGroup = null;
        // A null context or data returns null, as does an empty item list for sub types other than
        // 4, so callers must handle a null group.
        if (context != null && data != null) {
            // Sub type 4 ignores the payload and returns an empty group, so its reply content is
            // never read.
            if (subType == 4) {
                chapterGroup = new ChapterGroup();
            } else {
                List<JSONObject> objects = data.items;
                if (objects != null && objects.size() > 0) {
                    if (subType == 1) {
                        JSONObject jsonObject = objects.get(0);
                        if (jsonObject == null) {
                            return chapterGroup;
                        }

                        try {
                            // Only the first item is read; a missing commentid throws before the
                            // group is created, so the method returns null rather than an empty
                            // group.
                            String commentId = jsonObject.getString("commentid");
                            chapterGroup = new ChapterGroup();
                            CommentItem commentItem = new CommentItem();
                            commentItem.setCommentId(commentId);
                            List<CommentItem> items = new ArrayList();
                            items.add(commentItem);
                            chapterGroup.setChapters(items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return chapterGroup;
                        }
                    } else {
                        JSONObject root = objects.get(0);
                        if (root == null) {
                            return chapterGroup;
                        }

                        chapterGroup = new ChapterGroup();
                        // The group is created before the list is read, so a reply without "rec"
                        // gives an empty list, and a missing totalnum gives a count of 0.
                        JSONArray rec = root.optJSONArray("rec");
                        int count = root.optInt("totalnum", 0);
                        List<CommentItem> comments = new ArrayList();
                        if (rec != null && rec.length() > 0) {
                            int len = rec.length();

                            for(int i = 0; i < len; ++i) {
                                JSONObject comment = rec.optJSONObject(i);
                                CommentItem commentItem = null;
                                if (comment != null) {
                                    try {
                                        // An entry missing any of uname, content, up_count,
                                        // commentid or create_time, or with a non-integer
                                        // up_count, is logged and skipped, so the list can be
                                        // shorter than rec.
                                        commentItem = new CommentItem(comment.getString("uname"), comment.getString("content"), comment.getInt("up_count"), comment.getString("commentid"), comment.getString("create_time"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (commentItem != null) {
                                    comments.add(commentItem);
                                }
                            }
                        }

                        chapterGroup.setChapters(comments);
                        // count is the server's totalnum, not the list size; for example, rec with
                        // 10 entries and totalnum 53 gives 10 items and count 53.
                        chapterGroup.count = count;
                    }
                }
            }
        }
        return chapterGroup;
    }


    /**
     * 构建请求参数
     * @return 请求参数列表
     */
    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> headers = new ArrayList(1);

        JSONObject jsonObject = new JSONObject();
        try {
            // gid and subType are always sent; a JSONException leaves whatever fields were already
            // put, and that partial object is still sent.
            jsonObject.put("gid", bookId);
            jsonObject.put("subType", subType);
            // Empty strings are skipped for uname, commentid and sort, but content is sent
            // whenever it is non-null, even when empty.
            if (!TextUtils.isEmpty(userName)) {
                jsonObject.put("uname", userName);
            }

            if (commentCount != null) {
                jsonObject.put("count", commentCount);
            }

            if (pageNum != null) {
                jsonObject.put("pagenum", pageNum);
            }

            if (content != null) {
                jsonObject.put("content", content);
            }

            if (!TextUtils.isEmpty(commentId)) {
                jsonObject.put("commentid", commentId);
            }

            if (!TextUtils.isEmpty(sortOrder)) {
                jsonObject.put("sort", sortOrder);
            }

            // fromaction is sent only for sub type 0, and is ignored for every other sub type even
            // when set.
            if (subType == 0 && fromAction != null) {
                jsonObject.put("fromaction", fromAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            TextBuilder.log(jsonObject, TextBuilder.build("post data: "), "NovelCommentTask");
        }

        String data = jsonObject.toString();
        // All fields travel as one parameter named data holding the JSON text; for example, bookId
        // 42, subType 2 and pageNum 1 give {"gid":42,"subType":2,"pagenum":1}.
        headers.add(new KeyValue<>("data", data));
        return headers;
    }
}
