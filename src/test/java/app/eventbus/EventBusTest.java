/*
 * Checks delivery on the bus from EventBusFactory. A callback registered for a type receives
 * posted events of that type only, stops once its subscriber object is unregistered, and is not
 * called for a null post.
 */
package app.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void registeredSubscriberGetsEventsOfItsTypeUntilUnregistered() {
        EventBus bus = EventBusFactory.getInstance();
        // Any object serves as the subscriber key, and the same instance must be passed to
        // unregister.
        Object subscriber = new Object();
        final List<Object> got = new ArrayList<>();
        bus.register(subscriber, String.class, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                got.add(result);
            }
        });

        bus.core.post("shelf changed");
        // The Integer does not match String.class, so the count stays at one.
        bus.core.post(Integer.valueOf(3));
        assertEquals(1, got.size());
        assertEquals("shelf changed", got.get(0));

        bus.unregister(subscriber);
        bus.core.post("again");
        assertEquals(1, got.size());
    }

    @Test
    public void nullEventIsIgnored() {
        final List<Object> got = new ArrayList<>();
        EventBusFactory.getInstance().register(new Object(), String.class, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                got.add(result);
            }
        });
        EventBusFactory.getInstance().core.post(null);
        assertTrue(got.isEmpty());
    }
}
