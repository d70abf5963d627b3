// Stand-in for the IM SDK: a message store (kept in memory), with the read and recall marks.
package com.beetle.bauhinia.db;

import java.util.ArrayList;
import java.util.List;

public abstract class IMessageDB {
    private final List<IMessage> messages = new ArrayList<>();
    private long nextId = 1;

    /** Stores the message under a new local id. */
    public synchronized void insertMessage(IMessage msg) {
        msg.msgLocalID = nextId++;
        messages.add(msg);
    }

    public synchronized IMessage getMessage(long localId) {
        for (IMessage msg : messages) {
            if (msg.msgLocalID == localId) return msg;
        }
        return null;
    }

    /** The messages, newest first. */
    public synchronized MessageIterator newMessageIterator() {
        List<IMessage> copy = new ArrayList<>(messages);
        java.util.Collections.reverse(copy);
        return new MessageIterator(copy);
    }

    /** Marks these messages recalled; true when one changed. */
    public synchronized boolean setMsgsRecallStats(List<Long> localIds) {
        boolean changed = false;
        for (IMessage msg : messages) {
            if (localIds.contains(msg.msgLocalID) && !msg.isRecalled) {
                msg.isRecalled = true;
                changed = true;
            }
        }
        return changed;
    }

    /** The messages uid sent are read except the listed (still unread) ones; true when one changed. */
    public synchronized boolean setAllMsgReadStats(List<Long> unreadLocalIds, String uid) {
        boolean changed = false;
        for (IMessage msg : messages) {
            if (!String.valueOf(msg.sender).equals(uid)) continue;
            boolean read = !unreadLocalIds.contains(msg.msgLocalID);
            if (msg.isRead != read) {
                msg.isRead = read;
                changed = true;
            }
        }
        return changed;
    }

    public synchronized void clear() {
        messages.clear();
    }
}
