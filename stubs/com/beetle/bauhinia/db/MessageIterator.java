// Stand-in for the IM SDK: walks a message store's messages.
package com.beetle.bauhinia.db;

import java.util.Iterator;
import java.util.List;

public class MessageIterator {
    private final Iterator<IMessage> it;

    MessageIterator(List<IMessage> messages) {
        it = messages.iterator();
    }

    /** The next message, null at the end. */
    public IMessage next() {
        return it.hasNext() ? it.next() : null;
    }
}
