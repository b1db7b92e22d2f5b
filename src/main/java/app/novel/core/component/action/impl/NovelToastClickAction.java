/*
 * On a tap the scheme and the stat report are handled independently: each is skipped only when its
 * own string is null or empty, so a toast with a stat id but no scheme still reports its click.
 */
package app.novel.core.component.action.impl;

import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import novel.shelf.guide.NovelHelper;

/**
 * The action button of a scheme-made novel toast: opens the toast's scheme and reports the click
 * under the toast's statistics id, as its showing was reported.
 */
public class NovelToastClickAction implements View.OnClickListener {
    public final String scheme;
    public final String toastText;
    public final String statId;
    public final String tabPage;
    public final String slot;
    public final String page;
    public final String value;
    public final Map<String, String> params;

    public NovelToastClickAction(String scheme, String toastText, String statId, String tabPage, String slot,
                                 String page, String value, Map<String, String> params) {
        this.scheme = scheme;
        this.toastText = toastText;
        this.statId = statId;
        this.tabPage = tabPage;
        this.slot = slot;
        this.page = page;
        this.value = value;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // A null or empty scheme opens nothing, but the report below still runs.
        if (!TextUtils.isEmpty(scheme)) {
            NovelHelper.handleScheme(v.getContext(), scheme, null);
        }
        // The event name is always "click"; the tab, slot, page, value and params are passed
        // exactly as given at construction.
        if (!TextUtils.isEmpty(statId)) {
            NovelHelper.reportStatWithExt(statId, "click", tabPage, slot, page, value, params);
        }
    }
}
