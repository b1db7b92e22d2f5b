/*
 * Calls a ReaderPluginApi method on the plugin's singleton, chosen by name alone, and caches each
 * lookup.
 */
package app.reader.manager;

import android.text.TextUtils;

import app.reader.stats.LogLevel;
import app.reader.stats.ReaderLog;

import com.baidu.searchbox.reader.ReaderPluginApi;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls ReaderPluginApi methods by name through reflection.
 */
public final class ReaderMethodDispatcher implements KeepMarker {

    /**
     * Points at the most recently constructed dispatcher.
     */
    public static ReaderMethodDispatcher instance = null;

    /**
     * Method cache maps name → reflected Method.
     */
    public final Map<String, Method> methodCache = new LinkedHashMap<>();

    public ReaderMethodDispatcher(){
        instance = this;
    }

    /**
     * Invokes the ReaderPluginApi method whose name matches, ignoring case.
     * Returns null if no method matches or the call fails.
     */
    public Object dispatchMethod(String name, Object... args) {
        if (ReaderLog.enabled) {
            ReaderLog.log(LogLevel.WARN, "ReaderMethodDispatcher",
                    "dispatchMethod():method=" + name, null);
        }
        Object result = null;
        // Empty or null names return here, after the log line above has already run.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // The cache is keyed by the exact name passed in while matching ignores case, so
            // "open" and "Open" fill two entries for the same method.
            Method m = methodCache.get(name);
            if (m == null) {
                // getMethods lists public methods in no fixed order, and the first
                // case-insensitive match wins whatever its parameters, so with overloads the
                // chosen one depends on that order.
                final Method[] pluginMethods = ReaderPluginApi.class.getMethods();
                for (Method candidate : pluginMethods) {
                    if (candidate.getName().equalsIgnoreCase(name)) {
                        methodCache.put(name, candidate);
                        m = candidate;
                        break;
                    }
                }
            }
            if (m != null) {
                result = m.invoke(ReaderPluginApi.getInstance(), args);
            }
        } catch (Exception e) {
            // Failures include arguments that do not fit the chosen method and exceptions thrown
            // inside it, which invoke wraps; all are only logged at debug level.
            ReaderLog.debug("ReaderMethodDispatcher", e.toString());
        }
        return result;
    }
}
