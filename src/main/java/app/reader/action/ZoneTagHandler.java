/*
 * XML handler that fills a ZoneMap from tap-zone markup. Each zone element is keyed by its x and y
 * and gets a primary action from its action attribute and a secondary one from action2. A tapZones
 * element sets the vertical and horizontal settings from v and h. Other tags are ignored.
 */
package app.reader.action;

import app.reader.lib.core.xml.XmlAttributes;
import app.reader.lib.core.xml.XmlHandler;
import ad.data.bean.AccessMarker;

public class ZoneTagHandler extends XmlHandler {
    public final ZoneMap owner;

    /**
     * The AccessMarker argument is not used.
     */
    public ZoneTagHandler(ZoneMap zoneMap, AccessMarker marker) {
        this.owner = zoneMap;
    }

    @Override
    public boolean onStartTag(String str, XmlAttributes attributes) {
        try {
            if ("zone".equals(str)) {
                // A missing or non-numeric x or y makes parseInt throw, and the catch below then
                // skips the whole element.
                Zone zone = new Zone(Integer.parseInt(attributes.getValue("x")), Integer.parseInt(attributes.getValue("y")));
                String action = attributes.getValue("action");
                String action2 = attributes.getValue("action2");
                // An absent attribute leaves that action map untouched.
                if (action != null) {
                    ZoneMap.getPrimaryActions(this.owner).put(zone, ZoneMap.createAction(this.owner, zone, true, action));
                }
                if (action2 != null) {
                    ZoneMap.getSecondaryActions(this.owner).put(zone, ZoneMap.createAction(this.owner, zone, false, action2));
                }
            } else if ("tapZones".equals(str)) {
                String vertical = attributes.getValue("v");
                if (vertical != null) {
                    // Each setting is set only when its attribute is present.
                    ZoneMap.getVerticalSetting(this.owner).setValue(Integer.parseInt(vertical));
                }
                String horizontal = attributes.getValue("h");
                if (horizontal != null) {
                    ZoneMap.getHorizontalSetting(this.owner).setValue(Integer.parseInt(horizontal));
                }
            }
            // Returns false for every tag, both after normal handling and after a caught failure.
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }
}
