/*
 * Presenter for the report screen; all of its behavior comes from BasePresenter.
 */
package com.bytedance.sdk.dp.proguard.report;

import com.bytedance.sdk.dp.proguard.fragment.BasePresenter;

class ReportFragmentProvider extends BasePresenter<ReportPageListener> implements ReportFragmentCallback {
}
