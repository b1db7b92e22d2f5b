package app.reader.action;

import java.util.HashMap;

import app.reader.config.options.IntOption;

/**
 * Which command a tap runs by where it lands on the page. The page is cut into a grid of zones;
 * each zone has a command for a single tap and may have one for a double tap. A map is read from
 * tap-zone XML (parsed by ZoneTagHandler) and kept per id in schemes.
 */
public class ZoneMap {
    /** The kinds of tap a zone answers. */
    public enum Tap {
        singleTap, singleNotDoubleTap, doubleTap
    }

    public static final HashMap<String, ZoneMap> schemes = new HashMap<>();

    /** The built-in maps: turn by tapping the sides (right_to_left), top and bottom (up), or anywhere (all_screen). */
    private static final HashMap<String, String> BUILT_IN = new HashMap<>();

    static {
        BUILT_IN.put("right_to_left", "<tapZones v=\"3\" h=\"3\">"
                + "<zone x=\"0\" y=\"0\" action=\"previousPage\"/><zone x=\"0\" y=\"1\" action=\"previousPage\"/>"
                + "<zone x=\"0\" y=\"2\" action=\"previousPage\"/><zone x=\"1\" y=\"0\" action=\"previousPage\"/>"
                + "<zone x=\"1\" y=\"1\" action=\"menu\"/><zone x=\"1\" y=\"2\" action=\"nextPage\"/>"
                + "<zone x=\"2\" y=\"0\" action=\"nextPage\"/><zone x=\"2\" y=\"1\" action=\"nextPage\"/>"
                + "<zone x=\"2\" y=\"2\" action=\"nextPage\"/></tapZones>");
        BUILT_IN.put("up", "<tapZones v=\"3\" h=\"3\">"
                + "<zone x=\"0\" y=\"0\" action=\"previousPage\"/><zone x=\"1\" y=\"0\" action=\"previousPage\"/>"
                + "<zone x=\"2\" y=\"0\" action=\"previousPage\"/><zone x=\"0\" y=\"1\" action=\"previousPage\"/>"
                + "<zone x=\"1\" y=\"1\" action=\"menu\"/><zone x=\"2\" y=\"1\" action=\"nextPage\"/>"
                + "<zone x=\"0\" y=\"2\" action=\"nextPage\"/><zone x=\"1\" y=\"2\" action=\"nextPage\"/>"
                + "<zone x=\"2\" y=\"2\" action=\"nextPage\"/></tapZones>");
        BUILT_IN.put("all_screen", "<tapZones v=\"3\" h=\"3\">"
                + "<zone x=\"0\" y=\"0\" action=\"nextPage\"/><zone x=\"0\" y=\"1\" action=\"nextPage\"/>"
                + "<zone x=\"0\" y=\"2\" action=\"nextPage\"/><zone x=\"1\" y=\"0\" action=\"nextPage\"/>"
                + "<zone x=\"1\" y=\"1\" action=\"menu\"/><zone x=\"1\" y=\"2\" action=\"nextPage\"/>"
                + "<zone x=\"2\" y=\"0\" action=\"nextPage\"/><zone x=\"2\" y=\"1\" action=\"nextPage\"/>"
                + "<zone x=\"2\" y=\"2\" action=\"nextPage\"/></tapZones>");
    }

    public final String id;
    public final IntOption verticalSetting;
    public final IntOption horizontalSetting;
    public final HashMap<Zone, String> primaryActions = new HashMap<>();
    public final HashMap<Zone, String> secondaryActions = new HashMap<>();

    public ZoneMap(String id) {
        this.id = id;
        this.verticalSetting = new IntOption("TapZones", id + ":height", 3);
        this.horizontalSetting = new IntOption("TapZones", id + ":width", 3);
        String xml = BUILT_IN.get(id);
        if (xml == null) {
            xml = BUILT_IN.get("right_to_left");
        }
        new ZoneTagHandler(this, null).read(xml);
    }

    public static HashMap<Zone, String> getPrimaryActions(ZoneMap map) {
        return map.primaryActions;
    }

    public static HashMap<Zone, String> getSecondaryActions(ZoneMap map) {
        return map.secondaryActions;
    }

    public static IntOption getVerticalSetting(ZoneMap map) {
        return map.verticalSetting;
    }

    public static IntOption getHorizontalSetting(ZoneMap map) {
        return map.horizontalSetting;
    }

    /** The command stored for a zone: the action id as written in the map. */
    public static String createAction(ZoneMap map, Zone zone, boolean primary, String action) {
        return action;
    }

    /** The command for a tap at (x, y) on a page of the given size, or null when its zone has none. */
    public String getAction(int x, int y, int width, int height, Tap tap) {
        int columns = Math.max(horizontalSetting.getValue(), 1);
        int rows = Math.max(verticalSetting.getValue(), 1);
        int zoneX = width > 0 ? Math.max(0, Math.min(columns - 1, x * columns / width)) : 0;
        int zoneY = height > 0 ? Math.max(0, Math.min(rows - 1, y * rows / height)) : 0;
        Zone zone = new Zone(zoneX, zoneY);
        switch (tap) {
            case singleTap: {
                String action = primaryActions.get(zone);
                return action != null ? action : secondaryActions.get(zone);
            }
            case singleNotDoubleTap:
                return primaryActions.get(zone);
            case doubleTap:
                return secondaryActions.get(zone);
            default:
                return null;
        }
    }
}
