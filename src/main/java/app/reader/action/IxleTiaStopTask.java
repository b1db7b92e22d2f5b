package app.reader.action;

/**
 * Calls resumePlayback() on the manager of the lite reader start task.
 */
public class IxleTiaStopTask implements Runnable {
    public final IxleTiaStartTask starter;

    public IxleTiaStopTask(IxleTiaStartTask starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        // Runs 500 ms after IxleTiaStartTask, on the manager that task holds.
        starter.manager.resumePlayback();
    }
}
