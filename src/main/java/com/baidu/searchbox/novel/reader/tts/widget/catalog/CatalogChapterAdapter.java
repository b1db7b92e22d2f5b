/*
 * Adapts a list of CatalogEntry chapters for a ListView and can show them in reverse order.
 * getView recycles rows through a ViewHolder tag and maps each display position to a list index
 * before calling bindView. bindView sets a title of at most 19 characters plus an ellipsis, a
 * status label for taken-down, purchased or free chapters, and for the selected chapter a Lottie
 * indicator that depends on whether the shared VoicePlayerController is playing. The setters only
 * store flags, so callers must refresh the list afterwards for the changes to appear.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import app.reader.manager.CatalogEntry;
import app.novel.reader.player.VoicePlayerController;
import reader.tts.catalog.CatalogItemClickListener;
import reader.tts.catalog.ChapterItemListener;
import novel.ad.util.NovelUiUtils;
import app.theme.NightMode;

public class CatalogChapterAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public List<CatalogEntry> chapters;
    /**
     * This is compared with the mapped list index in bindView, not with the display position, so
     * it keeps pointing at the same chapter when the order flips.
     */
    public int selectedIndex = 0;
    public ChapterItemListener selectionListener;
    /**
     * When false, display position p shows chapter size - p - 1.
     */
    public boolean ascending = true;
    public boolean showFreeTag = false;
    public boolean showPurchasedTag = false;

    static class ViewHolder {
        public TextView titleText;
        public TextView freeText;
        public CatalogItemLottieView voiceAnim;

        public ViewHolder() {
        }
    }

    public CatalogChapterAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static ChapterItemListener getSelectionListener(CatalogChapterAdapter adapter) {
        return adapter.selectionListener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setChapters(List<CatalogEntry> chapters) {
        this.chapters = chapters;
    }

    public void setSelectionListener(ChapterItemListener listener) {
        selectionListener = listener;
    }

    public void setShowFreeTag(boolean show) {
        showFreeTag = show;
    }

    public void setAscending(boolean ascend) {
        ascending = ascend;
    }

    public void setShowPurchasedTag(boolean show) {
        showPurchasedTag = show;
    }

    @Override
    public int getCount() {
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set. Otherwise it uses the same reversal as getView: with
        // 10 chapters in descending order, position 0 returns chapter 9.
        if (chapters == null)
            return null;
        if (!ascending)
            position = chapters.size() - position - 1;
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the display position and is not mapped, so it differs from the chapter index
        // when the order is descending.
        return position;
    }

    /**
     *
     * @param position -- index into the chapter list, already mapped to the current sort order
     */
    public final void bindView(int position, View rootView) {
        ViewHolder holder = (ViewHolder) rootView.getTag();
        // The position is already a list index here, so no reversal is applied.
        CatalogEntry catalogEntry = chapters.get(position);
        //set chapter name
        String name = catalogEntry.title;
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else if (name.length() > 19) {
            name = name.substring(0, 19).trim();
            name += "...";
        }
        holder.titleText.setText(name);
        //set color and text in different condition
        final Resources resources = context.getResources();
        int textBrokenColor = NovelUiUtils.getColor(R.color.GC5);
        int textDefaultColor = NovelUiUtils.getColor(R.color.GC1);
        int textLightColor = NovelUiUtils.getColor(R.color.NC1);
        // The catalog's public state 2 or 3 (taken down) always shows the taken-down label and grey
        // text; the free tag rules below do not apply.
        boolean takenDown = "2".equals(catalogEntry.publicStatus) || "3".equals(catalogEntry.publicStatus);
        if (takenDown) {
            holder.titleText.setTextColor(textBrokenColor);
            holder.freeText.setTextColor(textBrokenColor);
            holder.freeText.setText("已下架");
            holder.freeText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTextColor(textDefaultColor);
            holder.freeText.setTextColor(textLightColor);
            // The purchased tag only sets visibility and does not set the label text.
            if (showPurchasedTag && "1".equals(catalogEntry.freeFlag)) {
                holder.freeText.setVisibility(View.VISIBLE);
            } else {
                holder.freeText.setVisibility(View.GONE);
            }
            // The free tag overrides the visibility chosen above and shows either the free text or
            // the limited-free text, based on freeFlag.
            if (showFreeTag) {
                holder.freeText.setVisibility(View.VISIBLE);
                TextView freeTextView = holder.freeText;
                if ("1".equals(catalogEntry.freeFlag)) {
                    freeTextView.setText(context.getString(R.string.novel_chapter_free));
                } else {
                    freeTextView.setText(context.getString(R.string.novel_chapter_limit_free));
                }
            }
        }

        // The click handler gets the mapped list index, so selection works in both sort orders.
        rootView.setOnClickListener(new CatalogItemClickListener(this, position));

        // Unselected taken-down chapters keep the grey color; the selected row always uses
        // the highlight color.
        int titleColor = textBrokenColor;
        // For the selected row, the indicator stays visible and animates only while the player is
        // playing; otherwise it is hidden. The argument is 1 in night mode and 0 in day mode.
        if (position == selectedIndex) {
            holder.voiceAnim.setVisibility(View.VISIBLE);
            if (VoicePlayerController.getInstance().isPlaying()) {
                holder.voiceAnim.onProgress(NightMode.isNightMode() ? 1 : 0);
            } else {
                holder.voiceAnim.setVisibility(View.GONE);
                holder.voiceAnim.onSelect(NightMode.isNightMode() ? 1 : 0);
            }
            titleColor = textLightColor;
        } else {
            holder.voiceAnim.setVisibility(View.GONE);
            holder.voiceAnim.onSelect(NightMode.isNightMode() ? 1 : 0);
            if (!takenDown) {
                titleColor = textDefaultColor;
            }
        }

        //Reset text color
        holder.titleText.setTextColor(titleColor);

        rootView.setBackground(resources.getDrawable(R.drawable.novel_tts_chapter_list_item_selector));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for new rows, and recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.novel_tts_chapter_list_item,
                    parent, false);
            ViewHolder holder = new ViewHolder();
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.chapter_name);
            holder.freeText = (TextView) convertView
                    .findViewById(R.id.chapter_free);
            holder.voiceAnim = (CatalogItemLottieView) convertView.findViewById(R.id.image_voice_anim);
            convertView.setTag(holder);
        }
        // Maps the display position to a list index: with 5 chapters in descending order, position
        // 0 binds chapter 4.
        bindView(!ascending ? (chapters.size() - position - 1) : position, convertView);
        return convertView;
    }
}
