/*
 * Handles a tap on one option of a single-choice view. It reports the choice to the item's target
 * and records the item as selected. It then disables and resets every other item and marks the
 * tapped row's child view as selected.
 */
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
        // The target is told first, before any item state changes.
        this.item.target.onSelected(this.item.position);
        NovelSingleChoiceView.assignSelectedItem(choiceView, this.item);
        
        // Items are compared by position, not identity; each item at another position is disabled
        // and its target reset.
        for (int i = 0; i < NovelSingleChoiceView.getItems(choiceView).size(); i++) {
            if (((SingleChoiceItem) NovelSingleChoiceView.getItems(choiceView).get(i)).position != this.item.position) {
                ((SingleChoiceItem) NovelSingleChoiceView.getItems(choiceView).get(i)).enabled = false;
                ((SingleChoiceItem) NovelSingleChoiceView.getItems(choiceView).get(i)).target.reset();
            }
        }

        this.item.enabled = true;
        // The item's position doubles as the child index in the container, so items and child
        // views must be in the same order.
        NovelSingleChoiceView.getChoiceContainer(choiceView).getChildAt(this.item.position).setSelected(true);
        NovelSingleChoiceView.deselectOthers(choiceView, this.item.position);
    }
}
