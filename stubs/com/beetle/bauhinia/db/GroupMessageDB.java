// Stand-in for the IM SDK: the group chat messages.
package com.beetle.bauhinia.db;

public class GroupMessageDB extends IMessageDB {
    private static final GroupMessageDB INSTANCE = new GroupMessageDB();

    public static GroupMessageDB getInstance() {
        return INSTANCE;
    }
}
