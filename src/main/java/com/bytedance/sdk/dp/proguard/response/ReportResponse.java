package com.bytedance.sdk.dp.proguard.response;

/**
 * Answer to a report.
 */
public class ReportResponse extends BaseResponse<Object> {
}
