/*
 * Maps each AppBarLayout offset to EXPANDED, COLLAPSED or IDLE and calls onStateChanged only when
 * the state differs from the last one, so scrolling within one band reports nothing more.
 */
package com.elririx.webbrowser.ui.view

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * 把 AppBarLayout 的偏移换算成 展开/折叠/中间 三种状态，状态变化时才回调
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // For example, with a scroll range of 300, an offset of -300 is COLLAPSED and -120 is
            // IDLE; offset 0 is tested first, so a range of 0 still reads as EXPANDED.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
