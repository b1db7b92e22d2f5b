package novelkit.core.base.feature.model;

/**
 * Posted when the VIP charge page is closed without paying.
 */
public class NovelVipCloseEvent {
}
