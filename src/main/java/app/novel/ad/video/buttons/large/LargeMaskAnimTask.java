package app.novel.ad.video.buttons.large;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvMaskLayerViewLarge;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.ad.util.NovelUiUtils;

/**
 * Resets the ad model and rebinds the card, then fades the bottom view out.
 */
public class LargeMaskAnimTask implements Runnable {

    public final AdDownloadTask action;

    public final NovelAdVvMaskLayerViewLarge maskLayer;

    public LargeMaskAnimTask(NovelAdVvMaskLayerViewLarge maskLayer, AdDownloadTask action) {
        this.maskLayer = maskLayer;
        this.action = action;
    }

    @Override
    public void run() {
        // Runs only when both model and card exist; otherwise nothing is rebound or faded.
        if (NovelAdVvMaskLayerViewLarge.getAdModel(maskLayer) != null && NovelAdVvMaskLayerViewLarge.getCardView(maskLayer) != null) {
            NovelAdVvCardViewLarge view = NovelAdVvMaskLayerViewLarge.getCardView(maskLayer);

            // The first three bind arguments are null; the download action, detail action and stub
            // listeners are passed in.
            view.bind(null, null, null, action, NovelAdVvMaskLayerViewLarge.getDetailAction(maskLayer), new DetailBtnListenerStub(this), new DownloadBtnListenerStub(this), new CardViewListenerStub(this));
            // Fades the bottom view from alpha 1 to 0 over 750 ms.
            NovelUiUtils.fadeView(NovelAdVvMaskLayerViewLarge.getBottomView(this.maskLayer), 1, 0, 750);
        }
    }
}
