// Stand-in for the reading engine's text resources (named groups of menu/UI strings).
package bdreader.app.book.resource.text;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of the engine's UI texts: a group ("menu") holds named entries, each with its text. This
 * stand-in holds the reader menu's labels; an unknown key reads as the key itself.
 */
public class TextResource {
    private static final Map<String, String> MENU = new HashMap<>();

    static {
        MENU.put("back", "返回");
        MENU.put("catalog", "目录");
        MENU.put("brightness", "夜间");
        MENU.put("brightnessday", "日间");
        MENU.put("readsettings", "设置");
        MENU.put("offline", "离线");
    }

    public final String group;
    public final String key;

    private TextResource(String group, String key) {
        this.group = group;
        this.key = key;
    }

    public static TextResource forGroup(String group) {
        return new TextResource(group, null);
    }

    public TextResource get(String name) {
        return new TextResource(group, name);
    }

    public String getText() {
        if (key == null) {
            return group;
        }
        String text = "menu".equals(group) ? MENU.get(key) : null;
        return text != null ? text : key;
    }
}
