package novel.sdk.core.router.task;

/**
 * Handles the router's background tasks; NovelUtils keeps the shared one.
 */
public interface TaskHandler {
}
