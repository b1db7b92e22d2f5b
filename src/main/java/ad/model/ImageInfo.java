/*
 * Gson model holding a single image string.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class ImageInfo {

    @SerializedName("image")
    public String image;

}
