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
    public enum c {
        PLAYING,
        PAUSE,
        BLOCK,
        STOP
    }

    /** Which reader started the playback. */
    public enum b {
        NORMAL_READER,
        PRIATED_READER
    }

    /** Text that is only punctuation or only spaces is not spoken. */
    public static final Pattern b_3 = Pattern.compile("^[\\p{Punct}\\p{IsPunctuation}]+$");
    public static final Pattern d = Pattern.compile("^\\s+$");
    /** When the current playback started (ms), 0 when none. */
    public static long e;
    /** Delay before the next segment is spoken (ms). */
    public static long j = 1000L;
    /** The offline voices, and the multi-role voice config. */
    public static List<VoiceConfig> h_3;
    public static VoiceConfig i;
    private static final List<VoiceConfig> ONLINE_VOICES = new ArrayList<>();
    private static final List<VoiceConfig> OFFLINE_VOICES = new ArrayList<>();

    public c N = c.STOP;
    /** Offset of the segment being spoken. */
    public long n_2;
    public Context context;
    public b launcherType = b.NORMAL_READER;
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

    public static List<VoiceConfig> t() {
        return ONLINE_VOICES;
    }

    public static List<VoiceConfig> u() {
        return OFFLINE_VOICES;
    }

    /** The voice in use: the first online one, or none. */
    public static VoiceConfig p() {
        return ONLINE_VOICES.isEmpty() ? null : ONLINE_VOICES.get(0);
    }

    public static boolean a(VoicePlayManager manager) {
        return manager.pausedByCall;
    }

    public static void a(VoicePlayManager manager, boolean pausedByCall) {
        manager.pausedByCall = pausedByCall;
    }

    public static boolean b(VoicePlayManager manager) {
        return manager.stoppedByCall;
    }

    /** Stops playback. */
    public static void c(VoicePlayManager manager) {
        manager.stoppedByCall = false;
        manager.C();
    }

    public static Context d(VoicePlayManager manager) {
        return manager.context;
    }

    public static b e(VoicePlayManager manager) {
        return manager.launcherType;
    }

    public static boolean f(VoicePlayManager manager) {
        return manager.multiRole;
    }

    /** Marks the start of a segment. */
    public static void g(VoicePlayManager manager) {
        e = System.currentTimeMillis();
    }

    /** Clears the segment start mark (g sets it). */
    public static void h(VoicePlayManager manager) {
        e = 0L;
    }

    /** The text as it is spoken: trimmed. */
    public static String a(VoicePlayManager manager, String text) {
        return text == null ? "" : text.trim();
    }

    public c o() {
        return N;
    }

    public void a(b type) {
        launcherType = type;
    }

    /** Moves playback to the given state: stop, pause, resume, or blocked (e.g. by a call). */
    public void a(c state) {
        if (state == c.STOP) {
            C();
        } else if (state == c.PAUSE) {
            D();
        } else if (state == c.PLAYING) {
            J();
        } else {
            N = state;
        }
    }

    /** Starts playback (normal reader). */
    public void n() {
        N = c.PLAYING;
        e = System.currentTimeMillis();
    }

    /** Starts playback (pirated reader). */
    public void m() {
        n();
    }

    /** Starts playback as the reader that set the launcher type starts it. */
    public void b(boolean resumeIfPlaying) {
        new app.reader.action.VoicePlaybackStarter(this, resumeIfPlaying).run();
    }

    /** Pauses playback. */
    public void D() {
        if (N == c.PLAYING) {
            N = c.PAUSE;
        }
    }

    /** Resumes playback. */
    public void J() {
        if (N == c.PAUSE || N == c.BLOCK) {
            N = c.PLAYING;
        }
    }

    public void c() {
        J();
    }

    public void F() {
        J();
    }

    /** Stops playback. */
    public void C() {
        N = c.STOP;
        e = 0L;
    }

    public void I() {
        C();
    }

    public void a() {
        C();
    }

    public void a(long readerId, int from, int mode, int extra) {
    }

    public void b(int multiRoleCode) {
        multiRole = multiRoleCode == 1;
    }

    public void d(boolean enabled) {
    }

    public void e(boolean enabled) {
    }

    public void f(boolean enabled) {
    }

    public boolean y() {
        return multiRole;
    }

    public int r() {
        return pitch;
    }

    /** The speed: the stored voice setting "speed" (VoiceSettings), else the default. */
    public int v() {
        return Integer.parseInt(getString("speed", String.valueOf(speed)));
    }

    public int x() {
        return volume;
    }

    public String w() {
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
