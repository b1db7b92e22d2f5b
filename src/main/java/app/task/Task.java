package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A named chain of steps: each step runs on its own thread mode and gets the previous step's
 * result; a step that returns null, or a cancel, ends the chain.
 */
public class Task {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    public final String name;
    public final boolean serial;
    public final List<TaskRequest> steps = new ArrayList<>();
    public volatile boolean cancelled;
    public volatile TaskState state = TaskState.PENDING;

    public Task(String name, boolean serial) {
        this.name = name;
        this.serial = serial;
    }

    /** Adds a step and returns this chain. */
    public Task submit(TaskRequest request) {
        synchronized (steps) {
            request.id = steps.size();
            request.name = name;
            steps.add(request);
        }
        return this;
    }

    /** Runs the steps in order, starting with an empty payload, which the steps hand on (TaskResult.getArgs). */
    public void start() {
        if (state != TaskState.PENDING) {
            return;
        }
        state = TaskState.PROCESSING;
        runStep(0, new TaskResult(new TaskPayload()));
    }

    public void cancel() {
        cancelled = true;
    }

    private void runStep(final int index, final TaskResult input) {
        final TaskRequest step;
        synchronized (steps) {
            step = index < steps.size() ? steps.get(index) : null;
        }
        if (step == null || cancelled || input == null) {
            state = TaskState.PROCESSED;
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    state = TaskState.PROCESSED;
                    return;
                }
                TaskResult output = step.callback.process(input);
                step.deliver(output);
                runStep(index + 1, output);
            }
        };
        if (step.thread == ThreadMode.WORK_THREAD) {
            WORKER.execute(run);
        } else {
            MAIN.post(run);
        }
    }
}
