package events;

/**
 * Something that happened, handed to each subscribed EventHandler.
 */
public class Event {
}
