/*
 * Holds one ObjectBox store, built with the application context on first access, which AppEntity's
 * box reads from.
 */
package com.elririx.webbrowser.box

import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.objectbox.MyObjectBox
import io.objectbox.BoxStore

object ObjectBobUtils {

    val boxStore: BoxStore = MyObjectBox.builder()
            .androidContext(ApplicationLike.instance)
            .build()
}
