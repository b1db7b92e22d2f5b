/*
 * Share-reward popup view: the constructor inflates its layout and wires a close and a confirm
 * button to this view, setData shows the promo item's window picture, and a confirm click shares
 * that item through NovelAdUtils. Both buttons then send one click stat, told apart by
 * share_confirm or share_cancel.
 */
package app.novel.guide.listeners;

import novel.shelf.guide.NovelHelper;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.promo.model.PromoItem;
import app.novel.reader.NovelAdUtils;

public class ShareRewardView extends FrameLayout implements View.OnClickListener {

    final static String TAG = ShareRewardView.class.getSimpleName();

    public PromoItem data;
    /**
     * Expects non-null data; a confirm click shares whatever item was set last.
     */
    public void setData(PromoItem data) {
        this.data = data;
        NovelContainerImageView giftImage = (NovelContainerImageView)findViewById(R.id.novel_seven_free_share_img);
        giftImage.setImageURI(data.windowPic);
    }

    public Activity activity;
    public BdBaseImageView closeButton;
    public BdBaseImageView confirmButton;
    public ShareRewardView(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.novel_seven_free_share_layout, this, true);

        closeButton = (BdBaseImageView)findViewById(R.id.novel_share_close);
        closeButton.setOnClickListener(this);

        confirmButton = (BdBaseImageView)findViewById(R.id.novel_share_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String source = "";
        if (view == confirmButton) {
            // share
            NovelAdUtils.shareContent(activity, data);
            source = "share_confirm";
        } else if (view == closeButton) {
            // cancel
            source = "share_cancel";
        } else {
            // Clicks from any other view return before the stat, so only the two buttons are
            // reported.
            return;
        }

        // The popup type is fixed here, whereas NovelGiftPopupView derives its type from its data.
        NovelHelper.reportStat("835", "click", "7days_adopted_popup", null, null, source, null);
    }
}
