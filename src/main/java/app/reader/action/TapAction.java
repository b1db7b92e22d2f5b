/*
 * Lists the actions a tap can be configured to trigger.
 */
package app.reader.action;

public enum TapAction {
    doNothing,
    selectSingleWord,
    startSelecting,
    openDictionary;
}
