/*
 * Abstract class that holds one shared static AppService in a public field and adds nothing else.
 */
package app.bridge;

import app.zenbezo.SchemeCallback;
import app.novel.detail.AppService;

public abstract class AppServiceHolder implements SchemeCallback {
    public static AppService service;
}
