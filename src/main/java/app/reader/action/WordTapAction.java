package app.reader.action;

/**
 * Possible responses to tapping a word.
 */
public enum WordTapAction {
    doNothing,
    selectSingleWord,
    startSelecting,
    openDictionary,
}
