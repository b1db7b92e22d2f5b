/*
 * Enumerates three image actions: doNothing, selectImage and openImageView.
 */
package app.reader.action;

public enum ImageAction {
    doNothing,
    selectImage,
    openImageView,
}
