// Stand-in for the IM SDK: a bot (AI) answer, with its actions and the user's resolved mark.
package com.beetle.bauhinia.db.message;

import java.util.List;

public class EBBot {
    public static final int UNMARKED = 0, RESOLVED = 1, UNRESOLVED = 2;

    public String resolved_id;
    public int resolveState = UNMARKED;
    public List<ActionBean> actions;

    public static class ActionBean {
        public String id, text, productOrderType, ppid, layer, messageScene, messageType, dataId, mUrl;
        public Integer actionType;
    }
}
