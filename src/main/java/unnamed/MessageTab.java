package unnamed;

/**
 * A page of the tabbed message screen: the message type its delete-all clears and the question that confirms it.
 */
public interface MessageTab {
    int getMessageType();

    String getConfirmMessage();
}
