/*
 * Runnable that asks the mask layer's bottom view to update its buttons, and does nothing when the
 * mask layer has no bottom view.
 */
package app.novel.ad.video.buttons.large;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvMaskLayerViewLarge;

public class MaskLayerDismissTask implements Runnable {
	public final NovelAdVvMaskLayerViewLarge maskLayer;
	
	public MaskLayerDismissTask(NovelAdVvMaskLayerViewLarge maskLayer) {
		this.maskLayer = maskLayer;
	}
	
	@Override
	public void run() {
		if(NovelAdVvMaskLayerViewLarge.getBottomView(this.maskLayer) != null) {
			NovelAdVvMaskLayerViewLarge.getBottomView(this.maskLayer).updateButtons();
        }
	}
}
