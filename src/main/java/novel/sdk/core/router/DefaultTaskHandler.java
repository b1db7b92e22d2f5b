package novel.sdk.core.router;

import novel.sdk.core.router.task.TaskHandler;

/**
 * The task handler NovelUtils creates when none was set.
 */
public class DefaultTaskHandler implements TaskHandler {
}
