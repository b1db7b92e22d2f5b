package app.novel.reader.player.callback;

import android.app.Activity;

import app.novel.reader.player.PlaybackState;
import app.tts.base.TtsCallback;

/**
 * View contract driven by the presenter. close() is called from ReaderState.close only when a
 * view is attached, and setters update individual parts of the player screen.
 */
public interface PlayerView {
    void close();
    Activity getActivity();
    void setCover(String cover);
    void setDescription(String description);
    void setFlag(int flag, boolean enabled);
    void setFooter(String footer);
    void setHint(String hint);
    void setError(String error);
    void setLoading(boolean loading);
    void setMuted(boolean muted);
    void setPlayState(PlaybackState playState);
    void setMaxProgress(int progress);
    void setRepeat(boolean repeat);
    void setStatus(String status);
    void setSubtitle(String subtitle);
    void setTimeText(String timeText);
    void setTitle(String title);
    void setVolume(int volume);
    void setTtsCallback(TtsCallback callback);
    void updatePlayState(PlaybackState playbackState);
    void showMessage(int state, int position, String message);
}
