// Stand-in for the IM SDK: the user's answer to a bot (a chosen action or question).
package com.beetle.bauhinia.db.message;

public class EBRebot {
    public final String id, text;
    public final int type;
    public String productOrderType, ppid, layer, messageScene, messageType, dataId;
    public int cityId;

    public EBRebot(String id, String text, int type) {
        this.id = id;
        this.text = text;
        this.type = type;
    }
}
