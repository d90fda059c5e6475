package unnamed;

/**
 * Event carrying the account's newly bound phone number.
 */
public class PhoneNumHolder {

    private final String phone;

    public PhoneNumHolder(String phone) {
        this.phone = phone;
    }
}
