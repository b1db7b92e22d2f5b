/*
 * Callback contract for a receiver that takes an image address as a string.
 */
package app.reader.menu;

public interface ImageUriSetter {
    void setImageURI(String url);
}
