package novel.reader.app.common.util.data;

import com.google.gson.annotations.SerializedName;

/**
 * The size a creative asks for: width and height in px, or a width:height ratio.
 */
public class AdLayout {
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("ratio")
    public float ratio;
}
