package com.scorpio.mylib.ottoBusProvider;

/**
 * An event on the app's bus: its action number, an object and a text.
 */
public class BusEvent {
    /**
     * The action is 0 and object and content are null until they are set.
     */
    private int action;
    private Object object;
    private String content;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
