// Stand-in for the reading engine's speech playback manager (VoicePlayManager): keeps the playback state and voice lists; no speech engine is driven.
package org.geometerplus.fbreader.fbreader;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.reader.stats.VoiceConfig;
import app.reader.tts.menu.RewardCallback;

public class VoicePlayManager {
    /** Playback state. */
    public enum PlayState {
        PLAYING,
        PAUSE,
        BLOCK,
        STOP
    }

    /** Which reader started the playback. */
    public enum LauncherType {
        NORMAL_READER,
        PRIATED_READER
    }

    /** Text that is only punctuation or only spaces is not spoken. */
    public static final Pattern PUNCTUATION_ONLY = Pattern.compile("^[\\p{Punct}\\p{IsPunctuation}]+$");
    public static final Pattern SPACES_ONLY = Pattern.compile("^\\s+$");
    /** When the current playback started (ms), 0 when none. */
    public static long playStartMillis;
    /** Delay before the next segment is spoken (ms). */
    public static long segmentDelayMillis = 1000L;
    /** The offline voices, and the multi-role voice config. */
    public static List<VoiceConfig> offlineVoiceList;
    public static VoiceConfig multiRoleVoice;
    private static final List<VoiceConfig> ONLINE_VOICES = new ArrayList<>();
    private static final List<VoiceConfig> OFFLINE_VOICES = new ArrayList<>();

    public PlayState playState = PlayState.STOP;
    /** Offset of the segment being spoken. */
    public long segmentOffset;
    public Context context;
    public LauncherType launcherType = LauncherType.NORMAL_READER;
    private boolean pausedByCall;
    private boolean stoppedByCall;
    private boolean multiRole;
    private int pitch = 5;
    private int speed = 5;
    private int volume = 5;
    private String speaker = "0";
    private final Map<String, String> values = new HashMap<>();

    public VoicePlayManager(Context context) {
        this.context = context;
    }

    public static List<VoiceConfig> onlineVoices() {
        return ONLINE_VOICES;
    }

    public static List<VoiceConfig> offlineVoices() {
        return OFFLINE_VOICES;
    }

    /** The voice in use: the first online one, or none. */
    public static VoiceConfig currentVoice() {
        return ONLINE_VOICES.isEmpty() ? null : ONLINE_VOICES.get(0);
    }

    public static boolean isPausedByCall(VoicePlayManager manager) {
        return manager.pausedByCall;
    }

    public static void setPausedByCall(VoicePlayManager manager, boolean pausedByCall) {
        manager.pausedByCall = pausedByCall;
    }

    public static boolean isStoppedByCall(VoicePlayManager manager) {
        return manager.stoppedByCall;
    }

    /** Stops playback. */
    public static void stop(VoicePlayManager manager) {
        manager.stoppedByCall = false;
        manager.stop();
    }

    public static Context contextOf(VoicePlayManager manager) {
        return manager.context;
    }

    public static LauncherType launcherTypeOf(VoicePlayManager manager) {
        return manager.launcherType;
    }

    public static boolean multiRoleOf(VoicePlayManager manager) {
        return manager.multiRole;
    }

    /** Marks the start of a segment. */
    public static void markSegmentStart(VoicePlayManager manager) {
        playStartMillis = System.currentTimeMillis();
    }

    /** Clears the segment start mark (markSegmentStart sets it). */
    public static void clearSegmentStart(VoicePlayManager manager) {
        playStartMillis = 0L;
    }

    /** The text as it is spoken: trimmed. */
    public static String spokenText(VoicePlayManager manager, String text) {
        return text == null ? "" : text.trim();
    }

    public PlayState getPlayState() {
        return playState;
    }

    public void setLauncherType(LauncherType type) {
        launcherType = type;
    }

    /** Moves playback to the given state: stop, pause, resume, or blocked (e.g. by a call). */
    public void setPlayState(PlayState state) {
        if (state == PlayState.STOP) {
            stop();
        } else if (state == PlayState.PAUSE) {
            pause();
        } else if (state == PlayState.PLAYING) {
            resume();
        } else {
            playState = state;
        }
    }

    /** Starts playback (normal reader). */
    public void startPlay() {
        playState = PlayState.PLAYING;
        playStartMillis = System.currentTimeMillis();
    }

    /** Starts playback (pirated reader). */
    public void startPiratedPlay() {
        startPlay();
    }

    /** Starts playback as the reader that set the launcher type starts it. */
    public void play(boolean resumeIfPlaying) {
        new app.reader.action.VoicePlaybackStarter(this, resumeIfPlaying).run();
    }

    /** Pauses playback. */
    public void pause() {
        if (playState == PlayState.PLAYING) {
            playState = PlayState.PAUSE;
        }
    }

    /** Resumes playback. */
    public void resume() {
        if (playState == PlayState.PAUSE || playState == PlayState.BLOCK) {
            playState = PlayState.PLAYING;
        }
    }

    public void resumePlay() {
        resume();
    }

    public void resumePlayback() {
        resume();
    }

    /** Stops playback. */
    public void stop() {
        playState = PlayState.STOP;
        playStartMillis = 0L;
    }

    public void stopBeforePiratedPlay() {
        stop();
    }

    public void stopOnExit() {
        stop();
    }

    public void playAfterReward(long readerId, int from, int mode, int extra) {
    }

    public void setMultiRole(int multiRoleCode) {
        multiRole = multiRoleCode == 1;
    }

    public void reloadSettings(boolean enabled) {
    }

    public void reloadOnlineVoice(boolean enabled) {
    }

    public void setMultiRoleActive(boolean enabled) {
    }

    public boolean isMultiRole() {
        return multiRole;
    }

    public int getPitch() {
        return pitch;
    }

    /** The speed: the stored voice setting "speed" (VoiceSettings), else the default. */
    public int getSpeed() {
        return Integer.parseInt(getString("speed", String.valueOf(speed)));
    }

    public int getVolume() {
        return volume;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** Plays a sample of a voice; there is no speech engine, so nothing plays. */
    public void playSample(int type, RewardCallback callback, boolean autoPlay) {
    }
}
