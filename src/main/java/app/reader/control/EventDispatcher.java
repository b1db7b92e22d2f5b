package app.reader.control;

// begin enum EventDispatcher
public enum EventDispatcher {

    /**
     * Single shared instance. listener may be null until it is assigned.
     */
    sInstance;

    public ReaderEventListener listener;


    EventDispatcher() {
    }
}
// end enum EventDispatcher
