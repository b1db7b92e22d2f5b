package novel.jsbridge;

/**
 * The JS bridge's side of NovelHelper, set when the bridge class loads.
 */
public class JsHelperDelegate {
}
