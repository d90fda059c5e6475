package unnamed;

/**
 * Tells that a request the user made has been carried out by the server.
 */
public class ActionCompletedEvent {
}
