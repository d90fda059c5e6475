/*
 * Serializable holder for one country entry: name, phone code and display name. parseCountryList
 * in CountryCodeRepository fills only the name and the code.
 */
package unnamed;

import java.io.Serializable;

public class CountryInfo implements Serializable {
    private String country;
    private String displayName;
    /**
     * Stays 0 when the source entry has no "code".
     */
    private int countryCode;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }
}
