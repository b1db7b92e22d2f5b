package app.novel.detail;

/**
 * The service that {@link app.bridge.AppServiceHolder} holds; nothing calls a member of it.
 */
public interface AppService {
}
