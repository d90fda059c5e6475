/*
 * Carries up to three linked external accounts, weibo, weixin and facebook, alongside what
 * BaseBean holds. Each stays null until set, and there is no qq field.
 */
package com.renvozo.account.bean;

public class ExternalPlatformBean extends BaseBean {

    private ExternalPlatformUser weibo;
    private ExternalPlatformUser weixin;
    private ExternalPlatformUser facebook;

    public ExternalPlatformUser getWeibo() {
        return weibo;
    }

    public void setWeibo(ExternalPlatformUser weibo) {
        this.weibo = weibo;
    }

    public ExternalPlatformUser getWeixin() {
        return weixin;
    }

    public void setWeixin(ExternalPlatformUser weixin) {
        this.weixin = weixin;
    }

    public ExternalPlatformUser getFacebook() {
        return facebook;
    }

    public void setFacebook(ExternalPlatformUser facebook) {
        this.facebook = facebook;
    }
}
