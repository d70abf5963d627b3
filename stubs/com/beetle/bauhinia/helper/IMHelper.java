// Stand-in for the IM SDK: messages received while offline, waiting for their read check.
package com.beetle.bauhinia.helper;

import com.beetle.bauhinia.db.IMessage;

import java.util.ArrayList;
import java.util.List;

public class IMHelper {
    public static final List<IMessage> offlineMessage = new ArrayList<>();
}
