/*
 * Holds one registration: subscriber, event type, thread mode (0 to 3, as handled in
 * EventBusCore.post) and callback. The equality here decides duplicates in addSubscription and
 * which element remove takes.
 */
package app.eventbus.impl;

import app.eventbus.ResultCallback;

public class Subscription {
    public Object subscriber;
    public Class<Object> eventType;
    public ResultCallback<Object> callback;
    public int threadMode;

    public Subscription(Object subscriber, Class<Object> eventType, int threadMode, ResultCallback callback) {
        this.threadMode = 0;
        this.subscriber = subscriber;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.callback = callback;
    }

    /**
     * Built from the same parts as equals, so equal subscriptions hash alike.
     */
    public int hashCode() {
        if (this.subscriber == null || this.eventType == null) {
            return super.hashCode();
        }

        int hash = this.subscriber.hashCode();
        return hash + this.eventType.getClass().hashCode();
    }

    /**
     * Compares the subscriber by identity and the getClass() of eventType; callback and threadMode
     * are ignored. When the subscriber or the type is null, plain object identity is used.
     */
    public boolean equals(Object obtherObj) {
        if (this.subscriber == null || this.eventType == null) {
            return super.equals(obtherObj);
        } else if (obtherObj instanceof Subscription) {
            Subscription other = (Subscription) obtherObj;
            if (this.subscriber == other.subscriber && this.eventType.getClass() == other.eventType.getClass()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
