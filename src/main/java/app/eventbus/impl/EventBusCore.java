/*
 * Keeps subscriptions in two maps, one from event class to subscriptions and one from subscriber
 * to the types it registered, and delivers posted events according to each subscription's thread
 * mode. Mode 0 calls back on the posting thread, mode 1 on the main thread through
 * MainThreadPoster, mode 2 off the main thread through BackgroundPoster, and mode 3 always through
 * AsyncPoster. Subscriptions parked in pendingEvents are folded into the maps by processPending,
 * which runs either from post or from a message on the private handler thread. addSubscription and
 * unregister share the instance lock.
 */
package app.eventbus.impl;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.eventbus.ResultCallback;
import app.reader.ixletia.executor.MainThreadExecutor;

public class EventBusCore {

    /**
     * Core and maximum size are both 1, so BackgroundPoster and AsyncPoster share one worker and
     * their callbacks never run in parallel. Extra tasks wait in the unbounded queue.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(1, 1, 1000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    /**
     * Keyed by exact Class: post looks up event.getClass(), so a subscriber to a supertype does
     * not receive events of its subclasses.
     */
    public ConcurrentHashMap<Object, CopyOnWriteArrayList<Subscription>> subscriptionsByType;
    /**
     * Reverse index used by unregister to find which per-type lists hold a subscriber's
     * subscriptions.
     */
    public ConcurrentHashMap<Object, CopyOnWriteArrayList<Object>> subscribedTypesByTarget;
    public MainThreadPoster mainPoster;
    public BackgroundPoster backgroundPoster;
    public AsyncPoster asyncPoster;
    public Handler handler;
    /**
     * Code that BusHandler reacts to; post removes queued messages with this code before it drains
     * the pending subscriptions itself.
     */
    public int messageWhat;
    /**
     * Queues of subscriptions waiting to be added, keyed by event type and drained by
     * processPending.
     */
    public ConcurrentHashMap<Object, ConcurrentLinkedQueue<Subscription>> pendingEvents;

    /**
     * Removes every subscription whose subscriber is the same object, compared by identity rather
     * than equals, from each of its types, then deletes the reverse entry. A null or unknown
     * subscriber leaves everything unchanged.
     */
    public synchronized void unregister(Object subscriber) {
        CopyOnWriteArrayList<Object> eventTypesForTarget;
        if (this.subscribedTypesByTarget != null && subscriber != null && (eventTypesForTarget = this.subscribedTypesByTarget.get(subscriber)) != null) {
            for (Object eventType : eventTypesForTarget) {
                CopyOnWriteArrayList<Subscription> subscriptions = this.subscriptionsByType.get(eventType);
                if (subscriptions == null) {
                    return;
                }

                // Going from the end keeps the indices still to be visited valid after each
                // removal from the list.
                for (int i = subscriptions.size() - 1; i >= 0; i--) {
                    Subscription subscription = subscriptions.get(i);
                    if (subscription.subscriber == subscriber) {
                        subscriptions.remove(subscription);
                    }
                }
            }

            this.subscribedTypesByTarget.remove(subscriber);
        }
    }

    public static int getMessageWhat(EventBusCore eventBusCore) {
        return eventBusCore.messageWhat;
    }

    public static void drainPending(EventBusCore eventBusCore) {
        eventBusCore.processPending();
    }

    /**
     * HandlerThread.getLooper blocks until the new thread has prepared its looper, so BusHandler
     * is bound to that looper before the constructor returns.
     */
    public EventBusCore() {
        this.messageWhat = 1;
        this.subscriptionsByType = new ConcurrentHashMap();
        this.subscribedTypesByTarget = new ConcurrentHashMap();
        this.mainPoster = new MainThreadPoster();
        this.backgroundPoster = new BackgroundPoster(this);
        this.asyncPoster = new AsyncPoster(this);
        this.pendingEvents = new ConcurrentHashMap();
        HandlerThread handlerThread = new HandlerThread("BdEventBusCore");
        handlerThread.start();
        this.handler = new BusHandler(this, handlerThread.getLooper());
    }

    /**
     * Null events are ignored. Pending subscriptions are added first, so one still parked can
     * receive this very event, and the handler message is dropped because its drain has already
     * been done here.
     */
    public void post(Object event) {
        if (event != null) {
            if (this.pendingEvents.size() > 0) {
                this.handler.removeMessages(this.messageWhat);
                this.processPending();
            }

            CopyOnWriteArrayList<Subscription> list = this.subscriptionsByType.get(event.getClass());
            if (list != null && !list.isEmpty()) {
                // The CopyOnWriteArrayList iterator is a snapshot, so callbacks that subscribe or
                // unregister during delivery do not change who receives this event.
                Iterator<Subscription> iterator = list.iterator();

                while (true) {
                    while (iterator.hasNext()) {
                        Subscription subscription = iterator.next();
                        switch (subscription.threadMode) {
                            case 1:
                                if (!MainThreadExecutor.isMainThread()) {
                                    this.mainPoster.enqueue(event, subscription);
                                    continue;
                                }
                                // already on the main thread: deliver directly
                            case 0:
                                subscription.callback.onResult(event);
                                break;
                            // Example: a mode-2 subscription is queued on BackgroundPoster when
                            // posted from the main thread, but called at once when posted from a
                            // worker thread.
                            case 2:
                                if (MainThreadExecutor.isMainThread()) {
                                    this.backgroundPoster.enqueue(event, subscription);
                                } else {
                                    subscription.callback.onResult(event);
                                }
                                break;
                            // Mode 3 always goes through AsyncPoster, even when already off the
                            // main thread.
                            case 3:
                                this.asyncPoster.enqueue(event, subscription);
                                break;
                            default:
                                // unknown thread modes are not delivered
                                break;
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Adds the subscription to its type's list unless an equal one (per Subscription.equals) is
     * already there, then records the type under the subscriber once. A null subscription does
     * nothing.
     */
    public final synchronized void addSubscription(Subscription subscription) {
        if (this.subscriptionsByType != null && subscription != null) {
            // Check-then-put is not atomic by itself; the method lock keeps the get and the put
            // together.
            CopyOnWriteArrayList<Subscription> subscriptions = this.subscriptionsByType.get(subscription.eventType);
            if (subscriptions != null) {
                // A repeat that counts as equal is dropped, so the earlier callback and thread
                // mode stay in effect.
                if (!subscriptions.contains(subscription)) {
                    subscriptions.add(subscription);
                }
            } else {
                subscriptions = new CopyOnWriteArrayList();
                subscriptions.add(subscription);
                this.subscriptionsByType.put(subscription.eventType, subscriptions);
            }

            if (this.subscribedTypesByTarget != null) {
                CopyOnWriteArrayList<Object> eventTypes = this.subscribedTypesByTarget.get(subscription.subscriber);
                if (eventTypes != null) {
                    if (!eventTypes.contains(subscription.eventType)) {
                        eventTypes.add(subscription.eventType);
                    }
                } else {
                    eventTypes = new CopyOnWriteArrayList();
                    eventTypes.add(subscription.eventType);
                    this.subscribedTypesByTarget.put(subscription.subscriber, eventTypes);
                }

            }
        }
    }

    /**
     * Moves each pending entry's subscriptions into the maps one by one through addSubscription.
     * An exception is printed and the loop goes on to the next entry.
     */
    public final void processPending() {
        if (this.pendingEvents.size() > 0) {
            Iterator<Map.Entry<Object, ConcurrentLinkedQueue<Subscription>>> entryIterator = this.pendingEvents.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry<Object, ConcurrentLinkedQueue<Subscription>> pendingEventEntry = entryIterator.next();
                Object eventType = pendingEventEntry.getKey();
                ConcurrentLinkedQueue<Subscription> subscriptionQueue = pendingEventEntry.getValue();

                try {
                    while (subscriptionQueue != null && !subscriptionQueue.isEmpty()) {
                        Subscription subscription = subscriptionQueue.peek();
                        if (subscription != null) {
                            this.addSubscription(subscription);
                            // Peek before remove means a subscription leaves the queue only after
                            // it has been added; remove drops the first equal element.
                            subscriptionQueue.remove(subscription);
                        }
                    }

                    // The two-argument remove deletes the entry only if it still maps to this same
                    // queue, so a queue replaced meanwhile is kept.
                    this.pendingEvents.remove(eventType, subscriptionQueue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Wraps the arguments in a Subscription; nothing is registered when the subscriber or the
     * event type is null.
     */
    public <T> void subscribe(Object subscriber, Class<Object> eventType, int threadMode, ResultCallback<T> callback) {
        if (subscriber != null && eventType != null) {
            this.addSubscription(new Subscription(subscriber, eventType, threadMode, callback));
        }

    }

    /**
     * Instance accessor for the static executor, used by BackgroundPoster and AsyncPoster.
     */
    public ExecutorService getExecutor() {
        return executor;
    }
}
