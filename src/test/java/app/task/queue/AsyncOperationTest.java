package app.task.queue;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AsyncOperationTest {

    @Test
    public void aWaiterReturnsWhenTheOperationCompletesJustBeforeItTakesTheLock() throws Exception {
        AsyncOperation operation = new AsyncOperation() {
        };
        long stamp = operation.begin();
        Thread waiter = new Thread(operation::awaitCompletion);
        synchronized (operation.lock) {
            waiter.start();
            // the waiter has seen the operation pending and waits for the lock
            while (waiter.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            operation.complete(stamp, 0);
        }
        waiter.join(5000);
        boolean hung = waiter.isAlive();
        waiter.interrupt(); // a hung waiter is let go
        assertFalse("the waiter still waits on a finished operation", hung);
    }
}
