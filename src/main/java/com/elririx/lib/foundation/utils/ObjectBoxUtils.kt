/*
 * Lazily builds the ObjectBox store named "foundation" once, on first access, so
 * Foundation.context must already be set by then.
 */
package com.elririx.lib.foundation.utils

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.MyObjectBox
import io.objectbox.BoxStore

object ObjectBoxUtils {

    val boxStore: BoxStore by lazy {
        MyObjectBox.builder()
            .androidContext(Foundation.context.applicationContext)
            .name("foundation")
            .build()
    }
}
