/*
 * Response envelope whose payload is a single ItemData, parsed by the base class.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.config.ItemData;

public class ItemResponse extends BaseResponse<ItemData> {

}
