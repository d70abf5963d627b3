// Stand-in for the IM SDK: one chat message (its content is a message type such as Text).
package com.beetle.bauhinia.db;

import java.util.UUID;

public class IMessage {
    public long msgLocalID;
    public long sender;
    public long receiver;
    public long timestamp;
    public boolean isRead;
    public boolean isRecalled;
    private String uuid = UUID.randomUUID().toString();
    private Object content;

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
