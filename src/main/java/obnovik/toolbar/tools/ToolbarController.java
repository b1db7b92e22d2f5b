/*
 * Holds the toolbar state for one presenter: the switches and title-bar flag taken from the
 * Intent, a list of tool entries, and access to the action bar and icon bar through ActionRouter
 * and ToolbarUtils. parseTools fills toolList from a JSON body and schedules per-tool UI updates,
 * and serializeTools writes the list back in the same "toolids" shape. setupToolbar configures the
 * action bar and title bar from the switches. removeLayoutListener detaches the icon-bar listener
 * and drops host and delegate, after which getActivity, getIntent and getContext return null.
 */
package obnovik.toolbar.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringUtils;
import novel.util.NovelUtils;
import novel.sdk.browser.lightbrowser.model.ReaderBookInfo;
import obnovik.toolbar.ObnoVikPresenter;
import obnovik.toolbar.ReaderRegistry;
import app.menu.host.MenuHost;
import app.menu.callback.MenuDataSource;
import app.toolbar.ToolbarUtils;
import novel.sdk.browser.view.toolbar.ToolbarHost;
import app.toolbar.ClickHandler;

import ui.kit.action.router.ActionRouter;
import app.reader.ixletia.executor.MainThreadExecutor;

public class ToolbarController extends MenuHost implements ToolbarHost {

    /**
     * Set by the constructor and nulled by removeLayoutListener; its container supplies the
     * activity and the Intent.
     */
    public ReaderRegistry host;

    public Object tag;
    public Object data;

    /**
     * Copied from the "switches" extra; when it is empty or does not match
     * StringUtils.digitsRegex, showTitleBar decides instead.
     */
    public String switches = "";
    /**
     * The title bar is shown in that fallback only when this is exactly "1".
     */
    public String showTitleBar = "0";

    // 数据
    public ArrayList<ReaderBookInfo> toolList = new ArrayList();

    public ToolbarController(ObnoVikPresenter host, MenuDataSource delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    public void onAttach() {

    }

    /**
     * An empty or null body leaves toolList and the UI untouched. Malformed JSON is printed, and
     * any entries added before the error stay. For example, two objects under "toolids" give two
     * entries: an id that maps to 7 in ToolbarUtils.iconIds gets a ToolTextUpdater, one that maps
     * to 10 gets a ToolBadgeUpdater, and other ids get no update.
     */
    public void parseTools(String body) {
        if (!TextUtils.isEmpty(body)) {
            if (this.toolList != null) {//每次重新解析进行一次清除
                this.toolList.clear();
            }
            try {
                // A missing or empty "toolids" array leaves toolList empty after the clear.
                JSONArray jSONArray = new JSONObject(body).optJSONArray("toolids");
                if (jSONArray != null && jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        if (jSONObject != null) {
                            this.toolList.add(ReaderBookInfo.fromJson(jSONObject));//解析json数据为实体类
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Updates need the icon bar; without it the entries are still stored but nothing is
            // shown.
            if (this.toolList != null && !this.toolList.isEmpty() && getPresenter() != null) {
                for (int i = 0; i < this.toolList.size(); i++) {
                    ReaderBookInfo item = this.toolList.get(i);
                    if (item != null && item.data != null) {
                        int toolType;
                        String toolId = item.id;
                        if (ToolbarUtils.iconIds.get(toolId) != null) {
                            toolType = ToolbarUtils.iconIds.get(
                                    toolId).intValue();
                        } else {
                            // An unknown id maps to -1 and falls to default, so the entry stays in
                            // the list without a UI update.
                            toolType = -1;
                        }
                        switch (toolType) {
                            case 7:
                                String num = item.data.num;
                                // Type 7 runs through MainThreadExecutor's UI-thread call, and
                                // type 10 through the icon bar's post.
                                MainThreadExecutor.runOnUiThread(new ToolTextUpdater(this, num, item));
                                break;
                            case 10:
                                getPresenter().post(new ToolBadgeUpdater(this, item));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null once host has been cleared; host.container must be non-null.
     */
    public final Activity getActivity() {
        if (this.host != null) {
            return this.host.container.getActivity();
        }
        return null;
    }

    public final Intent getIntent() {
        return this.host != null ? this.host.container.getIntent() : null;
    }

    /**
     * Writes {"toolids":[...]} with one object per entry. A null entry becomes a JSON null slot,
     * an entry without data gets an empty "data" object, and data fields use snake_case keys, so
     * topicId is written as "topic_id". An empty list gives {"toolids":[]}.
     */
    public String serializeTools() {
        JSONArray jSONArray = new JSONArray();
        if (this.toolList != null) {
            Iterator<ReaderBookInfo> it = this.toolList.iterator();
            while (it.hasNext()) {
                JSONObject jSONObject;
                ReaderBookInfo item = it.next();
                if (item == null) {
                    jSONObject = null;
                } else {
                    jSONObject = new JSONObject();
                    // When a put fails, the error is printed and the partly filled object is still
                    // added.
                    try {
                        jSONObject.put("id", item.id);
                        jSONObject.put("visible", item.visible);
                        jSONObject.put("enable", item.enable);
                        jSONObject.put("eventName", item.eventName);
                        jSONObject.put("animate", item.animate);
                        JSONObject jSONObject2 = new JSONObject();
                        if (item.data != null) {
                            jSONObject2.put("num", item.data.num);
                            jSONObject2.put("topic_id", item.data.topicId);
                            jSONObject2.put("parent_id", item.data.parentId);
                            jSONObject2.put("content", item.data.content);
                            jSONObject2.put("content_color",
                                    item.data.contentColor);
                            jSONObject2.put("image_url", item.data.imageUrl);
                            jSONObject2
                                    .put("comment_conf",
                                            item.data.commentConf);
                            jSONObject2.put("source", item.data.source);
                        }
                        jSONObject.put("data", jSONObject2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jSONArray.put(jSONObject);
            }
        }
        JSONObject jSONObject3 = new JSONObject();
        try {
            jSONObject3.put("toolids", jSONArray);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject3.toString();
    }

    public void reload() {
        ToolbarUtils.showHiddenIcon(this);
    }

    /**
     * Hides the title bar first, clears the title and shows the right menu with a refresh
     * listener. If switches matches the digit pattern, it is parsed: NovelUtils.isBitSet(t, 1)
     * decides title-bar visibility, and t is passed to the action bar. Otherwise showTitleBar
     * decides, so an empty switches with showTitleBar "1" shows the title bar.
     */
    public void setupToolbar() {
        ActionRouter.setTitleBarVisible(this, false);
        BdActionBar bdActionBar = getActionBar();
        bdActionBar.setTitle(null);
        bdActionBar.setRightMenuVisibility(View.VISIBLE);
        bdActionBar.setRightMenuClickListner(new ToolClickListener(this));
        if (TextUtils.isEmpty(this.switches) || !Pattern.matches(
                StringUtils.digitsRegex, this.switches)) {
            ActionRouter.setTitleBarVisible(this, "1".equals(this.showTitleBar));
        } else {
            try {
                int t;
                t = Integer.parseInt(this.switches);
                ActionRouter.setTitleBarVisible(this, NovelUtils.isBitSet(t, 1));
                bdActionBar.f(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (delegate != null) {
            delegate.onPageStart();
        }

        // Icons and their visibility are read from the Intent only after delegate.onPageStart has
        // run.
        ToolbarUtils.parseToolbarIcons(this, getIntent());
        ToolbarUtils.applyToolbarVisibility(this, getIntent());
    }

    public View getTopView() {
        return null;
    }

    /**
     * Also clears host and delegate, so it belongs at the end of teardown; afterwards getActivity
     * and getIntent return null and notifyHost does nothing.
     */
    public void removeLayoutListener() {
        if (ToolbarUtils.getIconBar(this) != null && ToolbarUtils.getIconBar(this).getViewTreeObserver() != null) {
            ToolbarUtils.getIconBar(this).getViewTreeObserver().removeOnGlobalLayoutListener(
                    ToolbarUtils.getLayoutListener(this));
        } else if (ToolbarUtils.getIconBar(this) != null) {
            ToolbarUtils.getIconBar(this).getViewTreeObserver();
        }
        host = null;
        delegate = null;
    }

    /**
     * Consumes only KEYCODE_MENU and returns the action bar's result for it.
     */
    public boolean handleMenuKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return ActionRouter.getActionBar(this).C();
        }

        return false;
    }

    /**
     * Needs a non-null icon bar, since refreshLayout is called on it without a check.
     */
    public void refresh(boolean invisible) {
        ActionRouter.refreshActionBar(this);
        ToolbarUtils.getIconBar(this).refreshLayout();
    }

    /**
     * Does nothing once host has been cleared.
     */
    public final void notifyHost() {
        if (this.host != null) {
            this.host.onDataChanged();
        }
    }

    public View wrapView(View child) {
        return ActionRouter.wrapContent(this, child);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Object setTag(Object tag) {
        this.tag = tag;
        return this.tag;
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    @Override
    public Object setData(Object data) {
        this.data = data;
        return data;
    }

    @Override
    public Object getData() {
        return this.data;
    }

    public BdActionBar getActionBar() {
        return ActionRouter.getActionBar(this);
    }

    /**
     * Returns the icon bar from ToolbarUtils; the updater tasks null-check it before use.
     */
    public ClickHandler getPresenter() {
        return ToolbarUtils.getIconBar(this);
    }
}
