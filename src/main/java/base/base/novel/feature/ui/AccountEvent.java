package base.base.novel.feature.ui;

/**
 * Posted on the event bus when the user signs in or out.
 */
public class AccountEvent {
}
