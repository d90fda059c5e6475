package com.renvozo.account.oauth;

import com.renvozo.account.bean.BaseBean;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.bean.User;

/**
 * Answer of the account API's token requests. expires_at is in seconds, 0 meaning it never
 * expires. Only one of access_token (with user), initial_login_token (with suggested_data) or
 * initial_bind_token is normally set.
 */
public class OauthBean extends BaseBean {

    private String access_token;
    private long expires_at;
    private String initial_login_token;
    private String initial_bind_token;
    private long uid;
    private User user;
    private SuggestionBean suggested_data;

    public OauthBean() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    public String getInitial_login_token() {
        return initial_login_token;
    }

    public void setInitial_login_token(String initial_login_token) {
        this.initial_login_token = initial_login_token;
    }

    public String getInitial_bind_token() {
        return initial_bind_token;
    }

    public void setInitial_bind_token(String initial_bind_token) {
        this.initial_bind_token = initial_bind_token;
    }

    public long getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public SuggestionBean getSuggested_data() {
        return suggested_data;
    }

    public void setSuggested_data(SuggestionBean suggested_data) {
        this.suggested_data = suggested_data;
    }
}
