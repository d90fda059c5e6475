/*
 * Response holder with a boolean result and two flags, allowed_register and is_exist_account,
 * alongside what BaseBean holds. All three default to false when never set, so a missing value
 * reads as a negative answer.
 */
package com.renvozo.account.bean;

public class ResultBean extends BaseBean {
    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    private boolean allowed_register;
    private boolean is_exist_account;

    public boolean isAllowed_register() {
        return allowed_register;
    }

    public void setAllowed_register(boolean allowed_register) {
        this.allowed_register = allowed_register;
    }

    public boolean isIs_exist_account() {
        return is_exist_account;
    }

    public void setIs_exist_account(boolean is_exist_account) {
        this.is_exist_account = is_exist_account;
    }
}
