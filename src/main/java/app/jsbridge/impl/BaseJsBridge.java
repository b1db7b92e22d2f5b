/*
 * Shared state for JavaScript bridges that forward page requests to a UriHandler, with a
 * UriCallback for replies, a message logger and a context resolver.
 */
package app.jsbridge.impl;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import app.browser.core.jsbridge.BrowserConfig;
import app.message.KeyWrapper;
import app.message.MessageKey;
import app.message.RawKey;
import app.browser.core.scheme.UriCallback;
import app.browser.core.scheme.UriHandler;

public abstract class BaseJsBridge {
    public static final boolean DEBUG = BrowserConfig.DEBUG;
    public MessageKey logger;
    public WeakReference<Activity> activityRef;
    public Context context;
    public UriCallback mCallbackHandler;
    public UriHandler dispatcher;

    public BaseJsBridge(Context context, UriHandler dispatcher, UriCallback mCallbackHandler) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.mCallbackHandler = mCallbackHandler;
        // A null context or dispatcher is rejected only when BrowserConfig.DEBUG is set; otherwise
        // it is stored as given.
        if (DEBUG && (this.context == null || this.dispatcher == null)) {
            throw new IllegalArgumentException("any of context, dispatcher objects can't be null.");
        }
    }

    /**
     * Must run before logger is read, as SearchBoxJsBridge does; returns this so it can be chained
     * after the constructor.
     */
    public BaseJsBridge initLogger(RawKey parent) {
        logger = new KeyWrapper(parent, "BaseJsBridge");
        return this;
    }

    public void setCallbackHandler(UriCallback uriCallback) {
        mCallbackHandler = uriCallback;
    }

    public Context getContext() {
        // Prefers a live Activity from activityRef, falling back to context when the reference is
        // unset or cleared.
        Activity activity = (this.activityRef == null || this.activityRef.get() == null) ? null : (Activity) this.activityRef.get();
        return activity == null ? context : activity;
    }
}
