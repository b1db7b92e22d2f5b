/*
 * Wraps AndroidLogAdapter with a given PrettyFormatStrategy. Its constructor is internal, so only
 * this module can create instances.
 */
package com.elririx.lib.foundation

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * 保证Logger不会选择Priority(所有LOG都会输出).
 */
class FoundationInitLoggerClosure internal constructor(formatStrategy: PrettyFormatStrategy) :
        AndroidLogAdapter(formatStrategy) {

    override fun isLoggable(priority: Int, tag: String?): Boolean = true
}
