/*
 * Serializable country entry holding a sort-letters string, a country name and a country code.
 */
package com.renvozo.zhi.beauty.model;

import java.io.Serializable;

public class ListCountryModel implements Serializable {

    public String sortLetters;
    public String countryName;
    public String countryCode;

}
