/*
 * Holds one process-wide object store named "news", built lazily on first access with the
 * application context.
 */
package com.elririx.lib.news.utils

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.news.MyObjectBox
import io.objectbox.BoxStore

object ObjectBoxUtils {
    val boxStore: BoxStore by lazy {
        MyObjectBox.builder()
            .androidContext(Foundation.context.applicationContext)
            .name("news")
            .build()
    }
}
