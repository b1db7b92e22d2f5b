package app.main.input.gesture;

/**
 * A screen part that takes the host's gestures.
 */
public interface GestureHandler {
}
