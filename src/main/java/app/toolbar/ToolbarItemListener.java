/*
 * Handles a click on an icon bar item. It takes the page id and per-item params from the host's
 * delegate, reports an event for known item ids, then lets the delegate handle the click. If the
 * delegate does not claim the click and the item id is 1, the back path runs: handleBackKey, then
 * notifyHost when that returns false. The return value tells the bar whether the click was
 * handled.
 */
package app.toolbar;

import android.text.TextUtils;
import android.view.View;

import com.baidu.ubc.UBCManager;

import java.util.HashMap;

import runtime.service.router.core.ActionRouter;
import app.menu.host.MenuHost;

public final class ToolbarItemListener implements ItemClickListener {

  public final ToolbarHolder target;

  public ToolbarItemListener(ToolbarHolder target) {
    this.target = target;
  }

  @Override
  public boolean onItemClick(View view, MenuItem item) {
    MenuHost t = ((MenuHost) target);
    String from = null;
    if (t.delegate != null && !TextUtils.isEmpty(t.delegate.getPageId())) {
      from = t.delegate.getPageId();
    }
    HashMap<String, String> params = null;
    if (t.delegate != null && t.delegate.getParams(item) != null) {
      params = t.delegate.getParams(item);
    }
    if (item != null) {
      HashMap<String, String> ext_mapping = new HashMap<String, String>();
      // "from" is put first, possibly as null, so a "from" key in params overrides it.
      ext_mapping.put("from", from);
      if (params != null) {
        ext_mapping.putAll(params);
      }
      UBCManager manager = ((UBCManager) ActionRouter.getService(UBCManager.SERVICE_REFERENCE));
      // Ids 1 and 12 also add a "type" entry, ids 22 and 10 report the same event, and ids not
      // listed report nothing.
      switch (item.id) {
      case 1:
        ext_mapping.put("type", "toolbar");
        manager.onEvent("206", ext_mapping);
        break;
      case 5:
        manager.onEvent("207", ext_mapping);
        break;
      case 22:
        manager.onEvent("221", ext_mapping);
        break;
      case 6:
        manager.onEvent("260", ext_mapping);
        break;
      case 7:
        manager.onEvent("220", ext_mapping);
        break;
      case 2:
        manager.onEvent("204", ext_mapping);
        break;
      case 9:
        manager.onEvent("219", ext_mapping);
        break;
      case 10:
        manager.onEvent("221", ext_mapping);
        break;
      case 11:
        manager.onEvent("208", ext_mapping);
        break;
      case 12:
        ext_mapping.put("type", "forward_btn_clk");
        manager.onEvent("497", ext_mapping);
        break;
      case 16:
        manager.onEvent("205", ext_mapping);
        break;
      }
    }
    boolean delegated = false;
    if (t.delegate != null) {
      delegated = t.delegate.onToolClick(view, item);
    }
    if (!delegated) {
      // With no delegate, id 1 is still reported as handled, though notifyHost is not called.
      if (item.id == 1) {
        if (t.delegate != null && !t.delegate.handleBackKey()) {
          t.notifyHost();
        }
        delegated = true;
      }
    }
    return delegated;
  }
}
