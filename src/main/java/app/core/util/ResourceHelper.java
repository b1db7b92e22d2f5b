/*
 * Resolves the app Context through a lazily created singleton and uses it for string lookups and
 * private shared preferences. The context is copied from AppContextHolder on the first successful
 * getContext call and kept afterwards, so that holder must be filled before any resource lookup.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import java.util.HashMap;

public final class ResourceHelper {
    public Context context;

    public static ResourceHelper instance;

    static {
        ResourceHelper.class.getSimpleName();
        new HashMap<Integer, String>();
    }

    public ResourceHelper() {
        new LongSparseArray<>();
    }

    /**
     * MODE_PRIVATE keeps the file to this app; the given context is used directly, not the cached
     * one.
     */
    public static SharedPreferences getSharedPreferences(Context context, final String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }


    /**
     * Any failure, including getContext throwing because no context has been set yet, is printed
     * and turned into an empty string, so callers cannot tell a failed lookup from an empty
     * resource.
     */
    public static String getString3(int resId) {
        String string;
        try {
            Context context = ResourceHelper.getInstance().getContext();
            string = context.getResources().getString(resId);
            return string;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取应用的Context
     */
    public final Context getContext() {
        if (this.context == null) {
            Context fetchedContext = AppContextHolder.getInstance().context;
            if (fetchedContext == null) {
                RuntimeException e = new RuntimeException("context is null");
                throw e;
            }
            this.context = fetchedContext;
        }
        if (this.context == null) {
            RuntimeException e = new RuntimeException("context is null!");
            throw e;
        }
        return this.context;
    }

    public static synchronized ResourceHelper getInstance() {
        if (instance == null) {
            instance = new ResourceHelper();
        }
        return instance;
    }
}
