/*
 * Runnable posted by SpeechController.loadPage. When a page is loaded and CidUtils.isEnabled()
 * holds, it clears retried and calls tryTurnPage if the page start fails isInRange, playback is on
 * and delayMillis has passed since lastTime.
 */
package app.reader.tts;

import app.util.CidUtils;
public class RefreshRunnable implements Runnable {

    public final SpeechController owner;

    public RefreshRunnable(SpeechController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        if (this.owner.currentPage != null && CidUtils.isEnabled()) {
            this.owner.retried = false;
            if (!this.owner.isInRange(this.owner.currentPage.start)) {
                long now = System.currentTimeMillis();
                long elapsed = now - this.owner.lastTime;
                if (this.owner.playing && elapsed > this.owner.delayMillis) {
                    this.owner.tryTurnPage();
                }
            }
        }
    }
}
