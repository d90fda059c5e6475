package unnamed;

public final class StringIds {

  public static final int mta_sure = 2131820550;
}
