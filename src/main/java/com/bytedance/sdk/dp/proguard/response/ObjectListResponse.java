/*
 * Response envelope carrying a list of ObjectItem as its payload.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.config.ObjectItem;

import java.util.List;

public class ObjectListResponse extends BaseResponse<List<ObjectItem>> {
}
