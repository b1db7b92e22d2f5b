/*
 * Sends reader messages as key and string-value pairs through TextBuilder.post, using one lazily
 * created shared sender.
 */
package app.main.core.novel.tts.player.message;

import app.util.text.builder.TextBuilder;

public class ReaderMsgSender {
    public static ReaderMsgSender instance;

    public final void sendMessage(String key, String data) {
        TextBuilder.post(key, data);
    }

    public static ReaderMsgSender getInstance() {
        if (instance == null) {
            synchronized (ReaderMsgSender.class) {
                if (instance == null) {
                    instance = new ReaderMsgSender();
                }
            }
        }
        return instance;
    }

    /**
     * The flag is sent as the text "true" or "false" under the synthesizer-change key.
     */
    public void notifySynthesizerChanged(boolean hasSynthesizer) {
        sendMessage("READER_MSG_CHANGE_SYNTHESIZER_DATA", String.valueOf(hasSynthesizer));
    }
}
