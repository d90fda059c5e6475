package unnamed;

/**
 * 一个字符串的holder
 * 
 * */
public class StringHolder {
	/**
	 * Holds one string, which may be null, with no setter.
	 */
	public StringHolder(String str) {
		this.value = str;
	}

	private String value;

	public String getValue() {
		return value;
	}
}
