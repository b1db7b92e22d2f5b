/*
 * Executor task that builds the inject/inject.js script and posts it to ActionRouter as a
 * SuccessResponseRunnable, with this task's url as the callback name.
 */
package app.jsbridge.impl;

import common.base.android.ui.ActionRouter;

public class InjectJsRunnable implements Runnable {
    public final BaseJavaScriptInterface jsInterface;
    public final String url;

    public InjectJsRunnable(BaseJavaScriptInterface jsinterface, String str) {
        jsInterface = jsinterface;
        url = str;
    }

    @Override
    public void run() {
        ActionRouter.post(new SuccessResponseRunnable(this, jsInterface.buildInjectScript(jsInterface.context, "inject/inject.js")));
    }
}
