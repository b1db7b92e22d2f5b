/*
 * Builds the recommendation section. bind finds and styles the title and the inner container.
 * bindData then takes a parsed RecommendListData and shows at most three entries: for each one it
 * inflates a row, binds it as a RecommendItemView, fills its texts, cover and click handler, and
 * adds a divider after it. The section is hidden when no entries remain. Rows are appended to
 * recommendContainer and to items on every call, so calling it again adds rows after the earlier
 * ones.
 */
package novel.lastpage.ui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendView extends LastPageItemView {
    public TextView title;
    public ViewGroup recommendContainer;

    public List<RecommendItemView> items = new ArrayList<RecommendItemView>();

    public void bindData(ParsedData data) {
        // 尚未bind
        if (!canBind(data)) {
            return;
        }
        // 类型错误
        if (!(data instanceof RecommendListData)) {
            return;
        }
        RecommendListData recommend = (RecommendListData) data;

        // Shows at most three rows: five items show the first three, two items show both, and none
        // hides the section.
        int recommendNum = 3;
        if (recommend.items == null) {
            recommend.items = new ArrayList<RecommendItemData>();
        }
        if (recommendNum > recommend.items.size()) {
            if (recommend.items == null) {
                recommend.items = new ArrayList<RecommendItemData>();
            }
            recommendNum = recommend.items.size();
        }
        // The title is still set when the section is hidden; with zero rows the loop body never
        // runs.
        if (recommendNum == 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }

        title.setText(recommend.name);

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (items == null) {
            items = new ArrayList<RecommendItemView>();
        }
        // Iterates backwards, so items are added to recommendContainer in reverse order, the third item
        // ending up on top.
        for (int j = recommendNum - 1; j >= 0; j--) {
            if (recommend.items == null) {
                recommend.items = new ArrayList<RecommendItemData>();
            }
            // A null entry in the list is skipped without adding a row or a divider.
            RecommendItemData rec = j < recommend.items.size() ?
                    recommend.items.get(j) : null;
            if (rec == null) {
                continue;
            }

            // 增加一条
            ViewGroup child = (ViewGroup) inflater.inflate(R.layout.novel_lastpage_single_recommend_layout, recommendContainer, false);
            recommendContainer.addView(child);

            RecommendItemView recommendChild = new RecommendItemView();
            recommendChild.bind(child);
            // 填充数据
            if (recommendChild.canBind(rec)) {
                recommendChild.name.setText(rec.name);

                // Joins the non-empty info parts with " | ". For example, primary "Fantasy", an
                // empty secondary and extra "Ongoing" give "Fantasy | Ongoing"; if all three are
                // empty the subtitle is empty.
                StringBuilder builder = new StringBuilder();
                boolean appended = false;
                if (!TextUtils.isEmpty(rec.primaryInfo)) {
                    builder.append(rec.primaryInfo);
                    appended = true;
                }

                if (!TextUtils.isEmpty(rec.secondaryInfo)) {
                    if (appended) {
                        builder.append(" | ");
                    }
                    builder.append(rec.secondaryInfo);
                    appended = true;
                }

                if (!TextUtils.isEmpty(rec.extraInfo)) {
                    if (appended) {
                        builder.append(" | ");
                    }
                    builder.append(rec.extraInfo);
                }

                recommendChild.subTitle.setText(builder.toString());
                recommendChild.description.setText(rec.description);
                recommendChild.cover.setImageURI(rec.coverUrl);
                final String itemUrl = rec.url;
                recommendChild.container.setOnClickListener(new OpenSubPageClickListener(recommendChild, itemUrl));
            }
            // context is set after the listener is created; OpenSubPageClickListener reads it only
            // at click time, so the tap works only if this view's context was set.
            recommendChild.context = context;

            items.add(recommendChild);
            addDivider(recommendContainer);
        }
    }


    /**
     * A null container, or one without a context, leaves bound false, which makes bindData return
     * at once.
     */
    public void bind(ViewGroup _container) {
        if (_container == null || _container.getContext() == null) {
            bound = false;
            return;
        }
        container = _container;
        title = (TextView) container.findViewById(R.id.novel_recommend_title);
        recommendContainer = (ViewGroup) container.findViewById(R.id.recommend_container);

        bound = true;
        Resources resources = container.getContext().getResources();
        container.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        title.setTextColor(resources.getColor(R.color.novel_color_333333));
    }
}
