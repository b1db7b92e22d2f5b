// Stand-in for the host's voice command (NLU) service: there is no speech understanding here, so a delivered command is not run.
package app.novel.core.component.voice.command;

import android.content.Context;

public final class NovelNLU {

    private NovelNLU() {
    }

    /** Runs nothing: no NLU service is present. */
    public static void run(Context context, String param) {
    }
}
