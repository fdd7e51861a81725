package event;

/**
 * Posted on EventBus when a download has been saved.
 */
public final class DownloadEvent {
}
