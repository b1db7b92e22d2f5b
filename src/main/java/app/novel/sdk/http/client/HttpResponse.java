package app.novel.sdk.http.client;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * A server's answer to a plain HTTP request: status, headers and body.
 */
public class HttpResponse {
    public final Response response;

    public HttpResponse(Response response) {
        this.response = response;
    }

    /** The answer's headers. */
    public static class HeaderHolder {
        public final Headers headers;

        public HeaderHolder(Headers headers) {
            this.headers = headers;
        }
    }

    public HeaderHolder getHeaderHolder() {
        return new HeaderHolder(response.headers());
    }

    public String readBody() throws IOException {
        return response.body() == null ? null : response.body().string();
    }
}
