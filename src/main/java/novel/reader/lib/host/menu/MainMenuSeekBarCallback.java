package novel.reader.lib.host.menu;

/**
 * A listener the reader's main-menu seek bar can be given (the bar keeps none at present).
 */
public interface MainMenuSeekBarCallback {
}
