package voice.reader.tts.action.speech.page;

/**
 * The page that speech starts on, as the voice controller matched it to the reader's position:
 * its state is the matched page's state (0 when no page matched).
 */
public class TextPageInfo {
    public int state;
}
