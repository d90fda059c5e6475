package unnamed;

/**
 * Attribute arrays read by the video bar widgets; index i of an array is the attribute at position i
 * of its declare-styleable.
 */
public final class Styleables {

  public static final int[] ChooseCoverBarStyle = R.styleable.ChooseCoverBarStyle;

  public static final int[] ChooseVideoSectionBarStyle = R.styleable.ChooseVideoSectionBarStyle;
}
