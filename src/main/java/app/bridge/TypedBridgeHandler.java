package app.bridge;

import app.novel.reader.BookOperation;
import app.eventbus.ResultCallback;

/**
 * Typed {@link ResultCallback} that is also a {@link BookOperation}.
 *
 * @param <T> the payload type delivered via the callback
 */
public interface TypedBridgeHandler<T> extends ResultCallback<T>, BookOperation {
}
