/*
 * Turns a function name and argument into a javascript: call and passes it to evaluateJs;
 * TextBuilder.wrapCall joins the builder holding javascript:name( with the argument and the
 * closing );.
 */
package app.jsbridge.impl;

import app.util.text.builder.TextBuilder;

public class JsCallRunnable implements Runnable {
    public final String argument;
    public final BaseJavaScriptInterface jsInterface;
    public final String functionName;

    public JsCallRunnable(BaseJavaScriptInterface jsinterface, String functionName, String argument) {
        jsInterface = jsinterface;
        this.functionName = functionName;
        this.argument = argument;
    }

    @Override
    public void run() {
        jsInterface.evaluateJs(TextBuilder.wrapCall(TextBuilder.newBuilder("javascript:").append(functionName).append("("), argument, ");"));
    }
}
