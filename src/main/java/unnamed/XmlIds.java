package unnamed;

/**
 * XML resources, as ids of the generated resource table.
 */
public final class XmlIds {

  public static final int devices = R.xml.devices;
}
