package app.novel.core.framework.scheme;

import android.content.Context;

import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.result.ResultCallback;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.Scheme;
import app.browser.core.scheme.UriCallback;

/**
 * A scheme host handled by the novel part: the request and the page's callback are handed on to
 * handleAction.
 */
public abstract class SchemeHandler extends Scheme {

    public abstract boolean handleAction(Context context, ResultCallback callback, ResponseCallback responseCallback);

    @Override
    public boolean handle(Context context, RequestInfo request, UriCallback callback) {
        return handleAction(context, new ResultCallback(request), new ResponseCallback(callback));
    }
}
