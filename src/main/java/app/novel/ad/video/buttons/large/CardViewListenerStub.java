/*
 * CardCallback for the large card that only keeps its LargeMaskAnimTask owner and declares no
 * methods of its own.
 */
package app.novel.ad.video.buttons.large;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

public class CardViewListenerStub implements NovelAdVvCardViewLarge.CardCallback {

    public final LargeMaskAnimTask owner;

    public CardViewListenerStub(LargeMaskAnimTask owner) {
        this.owner = owner;
    }
}
