/*
 * Turns a click into a reload request: when the VoicePlayerAdView has an ad listener, it is cast
 * to NovelPlaylist and told to retry loading, and any other listener type makes the cast throw.
 */
package tts.dialog;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.VoicePlayerAdView;

import app.novel.tts.menu.message.NovelPlaylist;

public class VoicePlayerAdClickListener implements View.OnClickListener {

    public final VoicePlayerAdView view;

    public VoicePlayerAdClickListener(VoicePlayerAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (VoicePlayerAdView.getAdListener(this.view) != null) {
            ((NovelPlaylist) VoicePlayerAdView.getAdListener(this.view)).retryLoad();
        }
    }
}
