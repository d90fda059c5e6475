package com.renvozo.account.bean;

import java.io.Serializable;

/**
 * Common base of the account API beans. Serializable, so a bean can travel in an Intent or Bundle.
 */
public class BaseBean implements Serializable {
}
