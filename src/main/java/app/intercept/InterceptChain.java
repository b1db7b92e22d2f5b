/*
 * Keeps interceptors in a string-keyed map that keeps insertion order, and walks them in
 * intercept. intercept catches every exception from the walk. It logs the exception's message only
 * while FeatureFlags.debugMode is set.
 */
package app.intercept;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.util.AppContextHolder;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriCallback;
import app.util.text.builder.TextBuilder;

public final class InterceptChain {
    /**
     * Each single call on this map is synchronized. LinkedHashMap keeps the order in which entries
     * were added, and intercept visits them in that order.
     */
    public Map<String, Interceptor> interceptors = Collections.synchronizedMap(new LinkedHashMap<String, Interceptor>());


    public void addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            Map<String, Interceptor> interceptors = this.interceptors;
            // Throws NullPointerException
            throw null;
        }
    }

    public boolean intercept(Context context, RequestInfo requestInfo, UriCallback callback) {
        try {
            for (Map.Entry<String, Interceptor> entry : interceptors.entrySet()) {
                Interceptor interceptor = entry.getValue();
                if (interceptor != null) {
                    // Throws NullPointerException, logged below
                    throw null;
                }
            }
        } catch (Exception e) {
            if (novel.util.FeatureFlags.debugMode) {
                Log.e("InterceptChain", TextBuilder.begin("error:").append(e.getMessage()).toString());
            }
        }
        // The result is false whether the walk finishes or fails, so callers cannot tell the two
        // cases apart from it.
        return false;
    }
}
