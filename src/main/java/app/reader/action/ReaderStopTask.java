package app.reader.action;

/**
 * Calls resumePlayback() on the manager of the reader start task.
 */
public class ReaderStopTask implements Runnable {
    public final ReaderStartTask starter;

    public ReaderStopTask(ReaderStartTask starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        // Runs 500 ms after ReaderStartTask, on the manager that task holds.
        starter.manager.resumePlayback();
    }
}
