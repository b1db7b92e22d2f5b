/*
 * Presenter contract for the report screen, bound to ReportPageListener views.
 */
package com.bytedance.sdk.dp.proguard.report;

import com.bytedance.sdk.dp.proguard.fragment.BaseContract;

public interface ReportFragmentCallback extends BaseContract.Presenter<ReportPageListener> {
}
