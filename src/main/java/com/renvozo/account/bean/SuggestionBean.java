package com.renvozo.account.bean;

/**
 * The suggested_data object of an initial-login answer; it is passed on to the profile screen.
 */
public class SuggestionBean extends BaseBean {
}
