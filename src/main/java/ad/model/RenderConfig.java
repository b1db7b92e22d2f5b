/*
 * Gson model holding one integer switch read from the "render_afd" key.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class RenderConfig {

    /**
     * Gson leaves this 0 when the key is absent.
     */
    @SerializedName("render_afd")
    public int renderAfd;

}
