package unnamed;

public class TextShareContent extends ShareContent {
    @Override
    public int getActionType() {
        return 6002;
    }
}
