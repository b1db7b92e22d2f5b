/*
 * Keeps a presenter reference on a TtsBaseTask and adds no behavior of its own.
 */
package app.novel.tts.menu.message;

import app.novel.tts.dialog.TtsBaseTask;

public class ResultHandler extends TtsBaseTask {

    public final TtsControlPresenter owner;

    public ResultHandler(TtsControlPresenter owner) {
        this.owner = owner;
    }
}
