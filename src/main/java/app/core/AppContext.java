/*
 * Keeps one process-wide Application, fetched lazily from the registry's context service, and adds
 * helpers that check whether the process runs under the host package and that finish an activity
 * whose intent extras cannot be read. getApplication and obtainApplication share the volatile
 * application field and keep the first non-null result. isNotHostApp stores the package name in
 * processName on its first call. The class is abstract and has no instance fields, so callers use
 * its static members.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import app.zenbezo.SchemeCallback;

public abstract class AppContext implements SchemeCallback {

    /**
     * Null until the context service supplies a value; if the registry returns no service it stays
     * null, so both getters can return null.
     */
    public static volatile Application application;
    public static String processName;

    /**
     * Returns true when the stored package name differs from the literal host package. The first
     * call fills processName, which needs getApplication to return non-null.
     */
    public static boolean isNotHostApp() {
        if (TextUtils.isEmpty(processName)) {
            processName = getApplication().getPackageName();
        }
        return !TextUtils.equals(processName, "com.baidu.searchbox");
    }

    /**
     * Returns true only when the extras exist but reading them throws, after trying to finish the
     * activity. A null activity, null intent or null extras gives false. Exceptions from finish
     * are swallowed.
     */
    public static boolean finishIfBadExtras(Activity activity) {
        final boolean isFinishedByExtras = true;

        if (activity != null) {
            Activity a = activity;
            Intent intent = a.getIntent();
            boolean isFinished = false;

            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // isEmpty() unparcels the extras and throws if they are malformed
                    isFinished = true;
                    try {
                        bundle.isEmpty();
                        isFinished = false;
                    } catch (Exception e) {
                    }
                }
            }

            if (isFinished) {
                try {
                    activity.finish();
                } catch (Exception e) {
                }
                return isFinishedByExtras;
            }
        }

        return false;
    }

    /**
     * Asks the context service only while the field is null, then keeps the result for later
     * calls.
     */
    public static Application obtainApplication() {
        if (application == null) {
            IContextService contextService = ServiceRegistry.getContextService();
            if (contextService != null) {
                application = contextService.getApplicationContext();
            }
        }
        return application;
    }

    /**
     * Does the same lazy fetch as obtainApplication. Two threads that race here may both ask the
     * service, and the later write wins.
     */
    public static Application getApplication() {
        if (application == null) {
            IContextService contextService = ServiceRegistry.getContextService();
            if (contextService != null) {
                application = contextService.getApplicationContext();
            }
        } else {
            return application;
        }
        return application;
    }

    /**
     * Always reports enabled; it checks no condition.
     */
    public static boolean isEnabled() {
        return true;
    }

}
