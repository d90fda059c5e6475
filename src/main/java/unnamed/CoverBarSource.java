package unnamed;

/**
 * The cover bar as its frame views see it: besides what a frame provider gives, how many frames the strip shows.
 */
public interface CoverBarSource extends FrameProvider {
    int getBottomFrameNum();
}
