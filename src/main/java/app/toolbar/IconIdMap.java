/*
 * Maps eight icon key strings to icon bar item ids; key "7" is absent.
 */
package app.toolbar;

import java.util.HashMap;

public final class IconIdMap extends HashMap<String, Integer> {

  public IconIdMap() {
    put("1", 7);
    put("2", 8);
    put("3", 9);
    put("4", 10);
    put("5", 13);
    put("6", 15);
    put("8", 18);
    put("9", 23);
  }
}
