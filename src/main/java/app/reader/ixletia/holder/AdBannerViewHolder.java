/*
 * Shows a banner ad in a list row. Binding asks the book repository for the chapter extra data;
 * BannerCallback then fetches a banner view and, through AttachBannerTask, puts it into the row's
 * FrameLayout. The banner's scheme and image form a key that is stored as the child's tag, so a
 * later bind can tell that the same banner is already shown.
 */
package app.reader.ixletia.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.manager.ChapterExtra.AdInfo;
import reader.bookrepository.ReaderBookRepository;
import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;

/**
 * Banner广告ViewHolder
 */
public class AdBannerViewHolder extends BaseViewHolder{
    public AdBannerViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(param);
    }

    @Override
    public void bindData(Object data, int position) {
        PageItem adData = (PageItem) data;
        ReaderLog.debug("AdViewHolder", TextBuilder.newBuilder("bind adData").append(adData.chapterIndex).append("-").append(position).toString());
        // The banner arrives asynchronously; until then the row keeps whatever child it already
        // had.
        ReaderBookRepository.getInstance().getPiratedChapterExtra(new BannerCallback(this));
    }

    /**
     * True only for a non-empty key and a first child whose tag is a String equal to that key; a
     * row with no child or with an untagged child yields false.
     */
    public static boolean isBannerAttached(AdBannerViewHolder holder, String key) {
        return holder.itemView != null && !TextUtils.isEmpty(key) && ((ViewGroup) holder.itemView).getChildCount() > 0 && ((ViewGroup) holder.itemView).getChildAt(0) != null && (((ViewGroup) holder.itemView).getChildAt(0).getTag() instanceof String) && ((ViewGroup) holder.itemView).getChildAt(0).getTag().equals(key);
    }

    public static String buildBannerKey(AdBannerViewHolder holder, AdInfo data) {
        return holder.formatKey(data);
    }

    public final String formatKey(AdInfo data) {
        // Scheme "s" and image "i" give "s-i"; a null field becomes the text null in the key.
        return data.scheme + "-" + data.image;
    }
}
