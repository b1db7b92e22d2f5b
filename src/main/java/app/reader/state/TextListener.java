package app.reader.state;

/**
 * Text change and clear notifications, each passing the affected text.
 */
public interface TextListener {
    void onTextChanged(String text);
    void onTextCleared(String text);
}
