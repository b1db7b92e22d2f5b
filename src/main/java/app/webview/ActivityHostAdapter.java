/*
 * Routes each ActivityHostApi call one-to-one to the same-named ActivityHost method and adds no
 * state or logic of its own.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;

import app.novel.reader.light.presenter.api.ActivityHostApi;

/**
 * Adapter that delegates {@link ActivityHostApi} to
 * the hosting {@link ActivityHost}.
 */
public class ActivityHostAdapter implements ActivityHostApi {

    public final ActivityHost host;

    /**
     * The container is not stored. host must be non-null because every method dereferences it, and
     * BrowserContainer creates this adapter only for a non-null host.
     */
    public ActivityHostAdapter(BrowserContainer container, ActivityHost host) {
        this.host = host;
    }

    @Override
    public Intent getIntent() {
        return host.getIntent();
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public void finishHost() {
        host.finishHost();
    }

    @Override
    public boolean isActive() {
        return host.isActive();
    }
}
