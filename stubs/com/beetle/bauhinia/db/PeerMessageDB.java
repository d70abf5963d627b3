// Stand-in for the IM SDK: the one-to-one chat messages.
package com.beetle.bauhinia.db;

public class PeerMessageDB extends IMessageDB {
    private static final PeerMessageDB INSTANCE = new PeerMessageDB();

    public static PeerMessageDB getInstance() {
        return INSTANCE;
    }
}
