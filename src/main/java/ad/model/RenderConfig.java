package ad.model;

import serial.annotation.SerializedName2;

public class RenderConfig {

    /**
     * Holds the raw int from the "render_afd" key, with no mapping applied.
     */
    @SerializedName2("render_afd")
    public int renderAfd;

}
