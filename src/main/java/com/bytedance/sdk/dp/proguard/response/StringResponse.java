/*
 * Response envelope with a TextData payload and a plain text field; setCode does not pass its
 * codes to ResponseCodeHandler.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.config.TextData;

public class StringResponse extends BaseResponse<TextData> {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
