/*
 * Static helpers that keep each toolbar's state in a ToolbarTag stored as the holder's tag,
 * created lazily by whichever setter runs first. initMenu builds the icon bar and wires
 * ToolbarItemListener to it. parseToolbarIcons and applyToolbarVisibility then read intent extras
 * to choose which icons show and whether the bar shows. applyToolbarVisibility and showHiddenIcon
 * do nothing until initMenu has stored a bar. Every tag read casts to ToolbarTag, so the holder's
 * tag must be null or a ToolbarTag.
 */
package app.toolbar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.host.MenuHost;

public abstract class ToolbarUtils {

  /**
   * Keys are the strings accepted in the tids array; values are the item ids passed to
   * setItemVisible.
   */
  public static HashMap<String, Integer> iconIds = new IconIdMap();

  public static final ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(ToolbarHolder target) {
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    if (target.getTag() != null) {
      layoutListener = ((ToolbarTag) target.getTag()).listener;
    }
    return layoutListener;
  }

  public static final ClickHandler getIconBar(ToolbarHolder target) {
    ClickHandler menu = null;
    if (target.getTag() != null) {
      menu = ((ToolbarTag) target.getTag()).menu;
    }
    return menu;
  }

  /**
   * Only the listener field changes; a tag made earlier by initMenu keeps its menu and hidden
   * flag.
   */
  public static final void setLayoutListener(ToolbarHolder target, ViewTreeObserver.OnGlobalLayoutListener listener) {
    if (target.getTag() == null) {
      target.setTag(new ToolbarTag());
    }
    if (target.getTag() != null) {
      ((ToolbarTag) target.getTag()).listener = listener;
    }
  }

  public static final void initMenu(ToolbarHolder target) {
    ClickHandler menu = null;
    Context context = target.getContext();
    MenuHost c = (MenuHost) target;
    List<MenuItem> items = null;
    // Without a delegate or its tool list, the bar gets a single item with id 1, which
    // ToolbarItemListener handles as a back action.
    if (c.delegate != null && c.delegate.getTools() != null) {
      items = c.delegate.getTools();
    } else {
    	  items = new ArrayList<MenuItem>();
    	  items.add(new MenuItem(1));
    }
    ClickHandler menu2 = new ClickHandler(context, items, ClickHandler.Mode.NORMAL);
    menu2.setItemClickListener(new ToolbarItemListener(target));
    menu = menu2;
    // Each call replaces the stored menu, so the earlier one is no longer reachable through the
    // tag.
    if (target.getTag() == null) {
      target.setTag(new ToolbarTag());
    }
    if (target.getTag() != null) {
      ((ToolbarTag) target.getTag()).menu = menu;
    }
  }

  /**
   * <p>
   * Resets all customized icons to invisible.
   * </p>
   *
   */
  @SuppressWarnings("unused")
  public static final void resetIcons(ToolbarHolder target) {
    // Hides ids 7, 8, 9, 10, 13 and 23; the other two iconIds values, 15 and 18, keep their
    // current state.
    ClickHandler menu = getIconBar(target);
    menu.setItemVisible(8, false);
    menu.setItemVisible(9, false);
    menu.setItemVisible(7, false);
    menu.setItemVisible(10, false);
    menu.setItemVisible(13, false);
    menu.setItemVisible(23, false);
  }

  public static final void parseToolbarIcons(ToolbarHolder target, Intent intent) {
    if (intent == null) {
      return;
    }
    boolean hasicon = false;
    if (intent.hasExtra("toolbaricons")) {
      String toolbaricons = intent.getStringExtra("toolbaricons");
      if (!TextUtils.isEmpty(toolbaricons)) {
        try {
          // Reads the array "tids", falling back to "toolids"; a malformed string throws
          // JSONException, which clears hasicon so the final reset runs.
          JSONObject jobj = new JSONObject(toolbaricons);
          JSONArray tids = jobj.optJSONArray("tids");
          if (tids == null) {
            tids = jobj.optJSONArray("toolids");
          }
          JSONArray loadOfflineTids = new JSONArray();
          try {
            if (tids != null && tids.length() > 1 && tids.length() < 4 && "1".equals(tids.optString(0))) {
              loadOfflineTids.put(0, "4");
              for (int j = 0; j < tids.length(); j++) {
                loadOfflineTids.put(tids.opt(j));
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // A non-empty array counts as handled, so the final reset is skipped even when no icon
          // changes.
          if (tids != null && tids.length() > 0) {
            hasicon = true;
            // Five or more entries hide the reset set and stop.
            if (tids.length() > 4) {
              resetIcons(target);
              return;
            } else {
              List<String> validateItems = new ArrayList<String>();
              for (int ii = 0; ii < tids.length(); ii++) {
                String itemStr = tids.getString(ii);
                // One unknown key empties the list, so the whole array is ignored: ["1","7"]
                // changes nothing because "7" is not in iconIds.
                if (iconIds.get(itemStr) == null) {
                  validateItems.clear();
                  break;
                } else {
                  validateItems.add(itemStr);
                }
              }
              if (validateItems.size() > 0) {
                if (getIconBar(target) != null) {
                  resetIcons(target);
                  for (int j = 0; j < tids.length(); j++) {
                    String name = validateItems.get(j);
                    Integer iconId = iconIds.get(name);
                    // Example: tids ["1","8"] gives ids 7 and 18; 7 is shown, while 18 is hidden
                    // and the tag's hidden flag is set for showHiddenIcon.
                    if (iconId == 18) {
                      getIconBar(target).setItemVisible(iconId, false);
                      if (target.getTag() == null) {
                        target.setTag(new ToolbarTag());
                      }
                      if (target.getTag() != null) {
                        ((ToolbarTag) target.getTag()).hidden = true;
                      }
                    } else {
                      getIconBar(target).setItemVisible(iconId, true);
                    }
                  }
                }
              }
            }
          }
        } catch (JSONException e) {
          hasicon = false;
          e.printStackTrace();
        }
      }
    }
    if (!hasicon) {
      resetIcons(target);
    }
  }

  public static final void applyToolbarVisibility(ToolbarHolder target, Intent intent) {
    if (intent == null) {
      return;
    }

    boolean show = false;
    String toolbar;
    // A missing extra counts as "1" and shows the bar. A present extra holding null becomes "null"
    // through String.valueOf and hides the bar, as does any value other than "1".
    if (intent.hasExtra("showtoolbar")) {
      toolbar = String.valueOf(intent.getStringExtra("showtoolbar"));
    } else {
      toolbar = "1";
    }
    show = "1".equals(toolbar);
    if (show) {
      if (getIconBar(target) != null) {
        getIconBar(target).setVisibility(View.VISIBLE);
      }
    } else {
      if (getIconBar(target) != null) {
        getIconBar(target).setVisibility(View.GONE);
      }
    }
  }

  public static final void showHiddenIcon(ToolbarHolder target) {
    // Shows the icon of id "8" again if it was hidden while parsing the toolbar icons.
    boolean hidden = false;
    if (target.getTag() != null) {
      hidden = ((ToolbarTag) target.getTag()).hidden;
    }
    // The flag is left set, so each later call shows item 18 again.
    if (hidden) {
      Integer iconId = iconIds.get("8");
      if (iconId != null) {
        if (getIconBar(target) != null) {
          getIconBar(target).setItemVisible(iconId, true);
        }
      }
    }
  }
}
