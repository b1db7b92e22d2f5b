/*
 * Checks TaskHandle chaining: steps scheduled and then started run on the main looper, which
 * ShadowLooper.idleMainLooper drains so the asserts can follow at once. The step helper logs its
 * name, adding ":" and the input's first argument when there is one. It returns either a result
 * carrying its name, or null to stop the chain.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskHandleTest {

    private static TaskProcessor step(final List<String> log, final String name, final boolean stop) {
        return new TaskProcessor() {
            @Override
            public TaskResult process(TaskResult input) {
                // For "addShelf" after "order", the first argument is "order", so the entry is
                // "addShelf:order"; the first step's input has no args, so it logs its bare name.
                log.add(name + (input.getArgs().length == 0 ? "" : ":" + input.getArgs()[0]));
                return stop ? null : new TaskResult(new TaskPayload(name));
            }
        };
    }

    @Test
    public void stepsRunInOrderEachGettingThePreviousResult() {
        List<String> log = new ArrayList<>();
        new TaskHandle("add_book_to_shelf")
                .schedule(true, step(log, "order", false))
                .schedule(true, step(log, "addShelf", false))
                .start();
        ShadowLooper.idleMainLooper();

        assertEquals(2, log.size());
        assertEquals("order", log.get(0));
        assertEquals("addShelf:order", log.get(1));
    }

    @Test
    public void aStepReturningNullOrACancelEndsTheChain() {
        List<String> log = new ArrayList<>();
        // first returns null, so second never runs and only one entry is logged.
        new TaskHandle("chain").schedule(true, step(log, "first", true)).schedule(true, step(log, "second", false)).start();
        ShadowLooper.idleMainLooper();
        assertEquals(1, log.size());

        List<String> cancelled = new ArrayList<>();
        TaskHandle handle = new TaskHandle("chain2").schedule(true, step(cancelled, "only", false));
        handle.start();
        // Cancelling after start but before the looper is drained keeps the only step from running
        // at all.
        handle.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(cancelled.isEmpty());
    }
}
