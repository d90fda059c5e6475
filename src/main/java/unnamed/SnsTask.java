package unnamed;

/**
 * A Weibo request handed to a SharePlatform: the text to send and whether it is enabled.
 */
public abstract class SnsTask extends ShareContent {
    public String text;
    public boolean enabled = true;
}
