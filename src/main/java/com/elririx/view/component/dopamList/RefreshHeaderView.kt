/*
 * A SmartRefreshLayout pull-to-refresh header that inflates a data-bound layout and drives it
 * through a small observable ViewModel. onStateChanged and onFinish turn the layout's refresh
 * states into NORMAL, REFRESHING or COMPLETE. The ViewModel setter then notifies the binding so
 * the layout redraws. The other callbacks do nothing.
 */
package com.elririx.view.component.dopamList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import com.elririx.view.BR
import com.elririx.view.R
import com.elririx.view.databinding.WidgetRefreshHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RefreshHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {

    var viewModel: ViewModel
    var binding: WidgetRefreshHeaderBinding

    override fun getView(): View = this
    /**
     * Translate makes the header move with the content as it is pulled, without changing its
     * height.
     */
    override fun getSpinnerStyle() = SpinnerStyle.Translate

    init {
        viewModel = ViewModel()
        // With attachToRoot true, the layout root becomes a child of this LinearLayout. The
        // viewModel is bound once here, and later state changes flow through it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.widget_refresh_header, this, true
        )
        binding.viewModel = viewModel
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(
        kernel: RefreshKernel, height: Int, maxDragHeight: Int
    ) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        // Unlisted states, such as ReleaseToRefresh, leave the previous state showing.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                viewModel.state = ViewModel.State.NORMAL
            }
            RefreshState.Refreshing -> {
                viewModel.state = ViewModel.State.REFRESHING
            }
            RefreshState.RefreshFinish -> {
                viewModel.state = ViewModel.State.COMPLETE
            }
            else -> {
            }
        }
    }

    /**
     * Returning 0 asks for no delay before the header closes. success is ignored, so a failed
     * refresh also shows COMPLETE.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        viewModel.state = ViewModel.State.COMPLETE
        return 0
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun setPrimaryColors(vararg colors: Int) {

    }

    class ViewModel : BaseObservable() {

        @get:Bindable
        var state = State.NORMAL
            set(value) {
                field = value
                // Notifying BR.state makes the binding re-read state, even when the same value is
                // assigned again.
                notifyPropertyChanged(BR.state)
            }


        enum class State {
            NORMAL, REFRESHING, COMPLETE
        }
    }

}
