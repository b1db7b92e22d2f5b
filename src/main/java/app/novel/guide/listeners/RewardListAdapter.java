/*
 * List adapter for the reward dialog's list. It inflates one row layout per position and fills the
 * row's title and subtitle with fixed colors. The item list is public and assigned from outside; a
 * null list yields zero rows.
 */
package app.novel.guide.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import novel.ad.util.NovelUiUtils;

public class RewardListAdapter extends BaseAdapter {
    public final RewardDialogView dialog;

    public List<RewardItem> items;

    public RewardListAdapter(RewardDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        List<RewardItem> mData = this.items;
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, because rows read the item list directly in getView rather than
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one in and inflates a new row only when none
        // is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.dialog.getContext())
                    .inflate(R.layout.novel_new_act_adopt_dlg_item, parent, false);
        }
        List<RewardItem> mData = this.items;
        // When the list is null or empty, the row keeps whatever text it already had and only its
        // background is reset.
        if (mData != null && mData.size() > 0) {
            TextView titleView = (TextView) convertView.findViewById(R.id.reward_item_title);
            titleView.setText(items.get(position).title);
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.download_item_title_color));
            TextView subtitleView = (TextView) convertView.findViewById(R.id.reward_item_subtitle);
            subtitleView.setText(items.get(position).subtitle);
            subtitleView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999_shelf));
        }
        // The background is applied to every row, whether or not its text was filled.
        convertView.setBackgroundDrawable(dialog.getResources().getDrawable(R.drawable.novel_private_reward_item_bg));
        return convertView;
    }
}
