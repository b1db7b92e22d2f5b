/*
 * Base for the last-page row views. Subclasses set container and bound in their own bind methods,
 * canBind then decides whether a ParsedData may be shown, and addDivider draws a one-pixel line
 * into a group.
 */
package novel.lastpage.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.novelaarmerge.R;

import app.novel.reader.NovelUtility;

public abstract class LastPageItemView {
    public ViewGroup container;
    public Context context;
    public String novelId;
    public boolean bound;

    public boolean canBind(ParsedData data) {
        if (!bound) {
            return false;
        }
        return data != null && data.parsed &&
                container != null && container.getContext() != null;
    }

    /**
     * Gives 0 when novelId is empty or NovelUtility.parseLongOrDefault yields no positive value;
     * for example "-5" gives 0. PromptAddClickListener treats 0 as having no novel.
     */
    public long getNovelId() {
        if (TextUtils.isEmpty(novelId)) {
            return 0;
        }
        return NovelUtility.parseLongOrDefault(novelId) > 0 ?
                NovelUtility.parseLongOrDefault(novelId) : 0;
    }

    /**
     * container must already be bound, because both the new View and its color come from the
     * container's context, not from the group's.
     */
    public void addDivider(ViewGroup group) {
        View childView = new View(container.getContext());
        int color = container.getContext().getResources().getColor(R.color.novel_template_content_line_light);
        childView.setBackgroundColor(color);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        group.addView(childView, params);
    }
}
