package app.reader.control;

// begin interface ReaderEventListener
public interface ReaderEventListener {

    /**
     * params is variadic and may be empty; what each value means depends on the event.
     */
    void logEvent(ReaderEvent event, String... params);
}
// end interface ReaderEventListener
