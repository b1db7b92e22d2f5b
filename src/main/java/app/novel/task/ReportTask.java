/*
 * Sends the given content, unchanged, as the single "data" parameter. Success is reported as a
 * Boolean built from the reply's result code.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * Sends one log line of the detail page's statistics ("error" request); the reply only says
 * whether it was taken.
 */
public class ReportTask extends AdRequest<Boolean> implements Request {
    public final String content;

    public ReportTask(String content) {
        super("error", RequestType.ERROR);
        this.content = content;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        // The result is true only when a context exists and its resultCode is 0; the reply items
        // are never read.
        return context != null && context.resultCode == 0 ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        // Unlike the other tasks, content is not wrapped in JSON here, and it is passed on as it
        // is.
        values.add(new KeyValue<String>("data", content));
        return values;
    }

    @Override
    public Request<Boolean> asRequest() {
        return this;
    }
}
