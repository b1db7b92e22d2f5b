package app.voice.message;

/**
 * @ClassName GuideConstants
 * @Description: 引导相关常量
 */
public abstract class GuideConstants {

    /**
     * The field is not final, so any code can reassign it at runtime.
     */
    public static String guideTtsIdOffShelf = "guide_tts_id_off_shelf";
}
