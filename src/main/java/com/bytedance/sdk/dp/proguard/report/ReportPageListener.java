/*
 * View contract the report presenter works with; ReportFragment implements it.
 */
package com.bytedance.sdk.dp.proguard.report;

import com.bytedance.sdk.dp.proguard.fragment.BaseContract;

public interface ReportPageListener extends BaseContract.View {
}
