package unnamed;

/**
 * Posted when the signed-in account is cleared (logout), so screens holding login state reset it.
 */
public class ClearAccountEvent {
}
