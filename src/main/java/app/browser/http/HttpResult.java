package app.browser.http;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The reply of one GET: the response, and its header fields once read.
 */
public class HttpResult {
    public Response response;
    public HttpHeaders headers;

    public HttpResult(Response response) {
        this.response = response;
    }

    /** The reply body as text (in the charset the reply names, else UTF-8); "" when there is none or it cannot be read. */
    public String bodyString() {
        ResponseBody body = response != null ? response.body() : null;
        if (body == null) {
            return "";
        }
        try {
            return body.string();
        } catch (IOException e) {
            return "";
        }
    }
}
