/*
 * Reports a problem with a book to the "error" endpoint. It posts the group id, book URL, title
 * and directory URL, plus the chapter id when one is known, as JSON in the "data" parameter. The
 * reply yields only a success flag.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookDetail;
import app.novel.reader.NovelBookInfo;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.KeyValue;
import app.util.text.builder.TextBuilder;

// 错误上报
public class ErrorReportTask extends AdRequest<Boolean> implements Request {
    public final NovelBookInfo novelInfo;
    public final BookDetail bookInfo;

    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData response) {
        // The result is TRUE only when a context and a response exist and resultCode is 0.
        // Everything else gives FALSE, never null.
        return (requestContext == null || response == null || requestContext.resultCode != 0) ? Boolean.FALSE : Boolean.TRUE;
    }


    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(1);

        JSONObject json = new JSONObject();
        try {
            // novelInfo and bookInfo are dereferenced without checks, so both must be non-null
            // when buildParams runs.
            json.put("gid", novelInfo.groupId);
            json.put("name", novelInfo.bookUrl);
            json.put("title", bookInfo.name);
            json.put("cpsrc", novelInfo.mDirectoryUrl);
            // cid is left out of the JSON entirely when the book has no current chapter.
            if (bookInfo.chapter != null)
                json.put("cid", bookInfo.chapter.cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Debug builds log the posted JSON before it is serialised.
        if (DEBUG)
            TextBuilder.log(json, TextBuilder.wrap("post data: "), "NovelErrorReportTask");

        String data = json.toString();
        list.add(new KeyValue<String>("data", data));
        return list;
    }

    public ErrorReportTask(NovelBookInfo novelInfo, BookDetail bookInfo) {
        super("error", RequestType.ERROR);
        this.novelInfo = novelInfo;
        this.bookInfo = bookInfo;
    }

    @Override
    public Request<Boolean> asRequest() {
        return this;
    }
}
