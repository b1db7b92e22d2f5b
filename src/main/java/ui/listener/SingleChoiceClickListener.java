package ui.listener;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoiceView;

import reader.preference.SingleChoiceItem;

/**
 * 单选项点击监听器
 */
public class SingleChoiceClickListener implements View.OnClickListener {
    public final NovelSingleChoiceView choiceView;
    public final SingleChoiceItem item;
    
    public SingleChoiceClickListener(NovelSingleChoiceView choiceView, SingleChoiceItem item) {
        this.choiceView = choiceView;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // The listener is notified before the view state changes.
        this.item.listener.onSelected(this.item.position);
        NovelSingleChoiceView.a(choiceView, this.item);
        
        for (int i = 0; i < NovelSingleChoiceView.a(choiceView).size(); i++) {
            // Items are matched by position, so positions must be unique within the list.
            if (((SingleChoiceItem) NovelSingleChoiceView.a(choiceView).get(i)).position != this.item.position) {
                ((SingleChoiceItem) NovelSingleChoiceView.a(choiceView).get(i)).selected = false;
                ((SingleChoiceItem) NovelSingleChoiceView.a(choiceView).get(i)).listener.reset();
            }
        }

        this.item.selected = true;
        // This assumes that the child index equals the item position in the container.
        NovelSingleChoiceView.b(choiceView).getChildAt(this.item.position).setSelected(true);
        NovelSingleChoiceView.a(choiceView, this.item.position);
    }
}
