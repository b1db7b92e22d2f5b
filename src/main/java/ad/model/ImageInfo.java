package ad.model;

import serial.annotation.SerializedName2;

/**
 * Serialized model holding a single image string under the key "image".
 */
public class ImageInfo {

    @SerializedName2("image")
    public String image;

}
