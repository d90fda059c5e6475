// Stand-in for the in-house share SDK's send request: a message, a transaction id and a scene.
package com.renvozo.meipaimv.sdk.modelmsg;

public class MeipaiSendMessageRequest {
    private MeipaiMessage message;
    private String transaction;
    private int scene;

    public void setMessage(MeipaiMessage message) {
        this.message = message;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
