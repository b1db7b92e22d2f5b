/*
 * Prepares one recommended-book row. bind finds the cover, name, subtitle and description views in
 * the container and marks the item bound; RecommendView fills them from a RecommendItemData and
 * attaches an OpenSubPageClickListener.
 */
package novel.lastpage.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.example.novelaarmerge.R;

public class RecommendItemView extends LastPageItemView {
    public TextView name;
    public TextView subTitle;
    public TextView description;
    public NovelTemplateImageCover cover;

    /**
     * A null container, or one without a context, leaves bound false, so canBind then rejects any
     * data for this row.
     */
    public void bind(ViewGroup _container) {
        if (_container == null || _container.getContext() == null) {
            bound = false;
            return;
        }
        container = _container;
        cover = (NovelTemplateImageCover) container.findViewById(R.id.recommend_pic);
        name = (TextView) container.findViewById(R.id.book_name);
        subTitle = (TextView) container.findViewById(R.id.book_sub_title);
        description = (TextView) container.findViewById(R.id.book_description);

        bound = true;
    }
}
