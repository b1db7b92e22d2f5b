/*
 * Exposes an SDK TTImage's URL through BaseAdImage, falling back to the base default when the
 * image is null.
 */
package com.bytedance.sdk.dp.proguard.ad;

import com.bykv.vk.openvk.TTImage;
import com.bytedance.sdk.dp.proguard.adcore.BaseAdImage;

public class ImageAdapter extends BaseAdImage {

    private TTImage image;

    public ImageAdapter(TTImage image) {
        this.image = image;
    }

    @Override
    public String getImageUrl() {
        if (image != null) {
            return image.getImageUrl();
        }
        return super.getImageUrl();
    }
}
