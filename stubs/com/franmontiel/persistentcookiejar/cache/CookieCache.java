// Stands for PersistentCookieJar's CookieCache (library not served).
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, replacing those with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
