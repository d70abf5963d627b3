/*
 * Runs short background syncs of chat message state against the server, chosen by a ServiceCommand
 * in the start intent. start() sends the intent only while the app is in the foreground, and
 * onStartCommand passes it to the sync methods. Those methods call MessageApi asynchronously and,
 * in their callbacks, match the UUIDs the server returns against every message read from the peer
 * and group message databases opened in onCreate. Matches are written back through markRecalled or
 * markRead. Results are announced on the shared event bus as BusEvents with numeric action codes,
 * and dealOfflineMessages also drains the shared IMHelper.offlineMessage queue.
 */
package com.ch999.talsavik.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;


import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.IMessageDB;
import com.beetle.bauhinia.db.MessageIterator;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.helper.IMHelper;
import com.ch999.talsavik.data.UnReadMsgIds;
import com.ch999.talsavik.model.RecalledMsgIds;
import com.ch999.talsavik.model.UnReadReceiveMsgIds;
import com.ch999.talsavik.request.MessageApi;
import com.ch999.talsavik.util.ContextJsonCallback;
import com.ch999.talsavik.util.SessionUtils;
import com.scorpio.baselib.http.callback.JsonGenericsSerializator;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.Call;

public class IMChatService extends Service {

    public String tag = "IMChatService";
    /**
     * Commands travel as a Serializable extra under "key"; onStartCommand maps each one to its
     * sync work and ignores intents that carry none.
     */
    public enum ServiceCommand {
        DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS,
        DEAL_NEW_MSG_READ_STATUS
    }

    /**
     * Created in onCreate together with both database handles below; the network callbacks read
     * these fields, so they rely on onCreate having run before any command arrives, which the
     * Service lifecycle provides.
     */
    private MessageApi api;
    private PeerMessageDB peerMessageDB;
    private GroupMessageDB groupMessageDB;

    /**
     * Skips when not logged in. On success it collects the UUIDs from the response and marks
     * matching messages in both databases as recalled. It posts action 10077 only if at least one
     * database reports a change; a null or empty UUID list skips the database work entirely.
     */
    private void syncRecalledMessages() {
        if (!SessionUtils.isLoggedIn(IMChatService.this)) {
            return;
        }
        api.getStaffRecalledMsg(this, new ContextJsonCallback<RecalledMsgIds>(this, new JsonGenericsSerializator()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                com.scorpio.mylib.Tools.Logs.debug(tag + "getStaffRecalledMsgFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String response, @Nullable String msg, int id) {
                com.scorpio.mylib.Tools.Logs.debug(tag + "getStaffRecalledMsgSucc:" + response);
                RecalledMsgIds recalledMsgIds = (RecalledMsgIds)data;
                List<String> recalledMessageIds = new ArrayList<>();
                if (recalledMsgIds != null && recalledMsgIds.getMsgUUIDs() != null) {
                    for(String msgUUID : recalledMsgIds.getMsgUUIDs()){
                        recalledMessageIds.add(msgUUID);
                    }
                }
                if(recalledMessageIds.size() > 0){
                    // Both calls run before the check so that each database gets updated; putting
                    // them inside the if with || would short-circuit and skip the group database
                    // whenever the peer one returned true.
                    boolean markedPeerStatus = markRecalled(recalledMessageIds, peerMessageDB);
                    boolean markedGroupStatus = markRecalled(recalledMessageIds, groupMessageDB);
                    if(markedPeerStatus || markedGroupStatus) {
                        BusEvent event = new BusEvent();
                        event.setAction(10077);
                        BusProvider.getInstance().post(event);
                    }
                }
            }
        });
    }

    /**
     * Does for read state what syncRecalledMessages does for recalls: each response entry may hold
     * several UUIDs, and these are flattened into one list before marking.
     */
    private void syncUnreadMessages() {
        if (!SessionUtils.isLoggedIn(IMChatService.this)) {
            return;
        }
        api.getStaffUnreadMsg(this, new ContextJsonCallback<List<UnReadMsgIds>>(this, new JsonGenericsSerializator()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                com.scorpio.mylib.Tools.Logs.debug(tag + "getStaffUnreadMsgFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String response, @Nullable String msg, int id) {
                com.scorpio.mylib.Tools.Logs.debug(tag + "getStaffUnreadMsgSucc:" + response);
                List<UnReadMsgIds> unreadMsgIds = (List<UnReadMsgIds>) data;
                List<String> unreadMessageIds = new ArrayList<>();
                if (unreadMsgIds != null && unreadMsgIds.size() != 0) {
                    for (UnReadMsgIds item : unreadMsgIds) {
                        for (String msgUUID : item.getMsgUUID()) {
                            unreadMessageIds.add(msgUUID);
                        }
                    }
                }
                // There is no size check here, unlike the recall path, so markRead runs and scans
                // both databases even when the list is empty; action 10073 is posted if either
                // call returns true.
                boolean markedPeerStatus = markRead(unreadMessageIds, peerMessageDB);
                boolean markedGroupStatus = markRead(unreadMessageIds, groupMessageDB);
                if(markedPeerStatus || markedGroupStatus) {
                    BusEvent event = new BusEvent();
                    event.setAction(10073);
                    BusProvider.getInstance().post(event);
                }
            }
        });
    }

    /**
     * No login check here; the only guard is a non-empty shared offline queue. Each queued message
     * gets one 10071 event carrying the message, with "true" when the server listed its UUID and
     * "false" otherwise. The queue is cleared only in the success callback, so after a network
     * error its messages stay for the next call.
     */
    private void dealOfflineMessages() {
        if (IMHelper.offlineMessage.size() == 0) {
            return;
        }
        api.getStaffNewMsg(this, new ContextJsonCallback<List<UnReadReceiveMsgIds>>(this, new JsonGenericsSerializator()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                com.scorpio.mylib.Tools.Logs.debug(tag + "getStaffNewMsgFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String response, @Nullable String msg, int id) {
                com.scorpio.mylib.Tools.Logs.debug(tag + "getStaffNewMsgSucc:" + response);
                List<UnReadReceiveMsgIds> unreadOfflineMsgList = (List<UnReadReceiveMsgIds>)data;
                // Used as a set: key and value are the same UUID, which gives constant-time
                // lookups in the loop below.
                Map<String, String > unreadOfflineMsgUUIDMap = new HashMap<>();
                // A null server list counts as an empty one: every queued message gets "false".
                if(unreadOfflineMsgList == null) unreadOfflineMsgList = new ArrayList<>();
                for(UnReadReceiveMsgIds item : unreadOfflineMsgList){
                    for(String msgUUID : item.getMsgUUID()){
                        unreadOfflineMsgUUIDMap.put(msgUUID, msgUUID);
                    }
                }
                // Iterates the shared static list and then clears it, so messages queued after the
                // request but before this callback are reported and cleared in the same pass.
                for (IMessage item : IMHelper.offlineMessage) {
                    if(unreadOfflineMsgUUIDMap.containsKey(item.getUUID())){
                        BusEvent event = new BusEvent();
                        event.setAction(10071);
                        event.setObject(item);
                        event.setContent("true");
                        BusProvider.getInstance().post(event);
                    } else {
                        BusEvent event = new BusEvent();
                        event.setAction(10071);
                        event.setObject(item);
                        event.setContent("false");
                        BusProvider.getInstance().post(event);
                    }
                }
                IMHelper.offlineMessage.clear();
            }
        });
    }

    /**
     * Does nothing when the app is not in the foreground. If startService throws an
     * IllegalStateException, which Android raises when a background app may not start a service,
     * the exception is reported to the crash reporter instead of propagating.
     */
    public static void start(Context context, ServiceCommand command){
        try {
            if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                Intent intent = new Intent(context, IMChatService.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", command);
                intent.putExtras(bundle);
                context.startService(intent);
            }
        }catch (IllegalStateException e){
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Reads every message from the iterator into memory, then compares each one with every UUID
     * and collects msgLocalID for each match. Example: messages with UUIDs a, b and c and uuids
     * [c, x] give only the local ID of c, and a UUID listed twice yields its local ID twice.
     * Returns false when nothing matched, when the database update reports false, or on any
     * exception, which is only printed.
     */
    protected boolean markRecalled( List<String> uuids, IMessageDB db) {
        ArrayList<IMessage> list = new ArrayList<IMessage>();
        List<Long> localIds = new ArrayList<>();
        boolean ret = false;
        try {
            MessageIterator iter = db.newMessageIterator();
            // A null iterator skips the loop and leaves the list empty; otherwise next() returning
            // null marks the end.
            while (iter != null) {
                IMessage msg = iter.next();
                if (msg == null) {
                    break;
                }
                list.add(msg);
            }
            for(IMessage msg : list){
                for(String uuid : uuids){
                    if(uuid.equals(msg.getUUID())){
                        localIds.add(msg.msgLocalID);
                    }
                }
            }
            com.scorpio.mylib.Tools.Logs.debug(tag + "被撤回消息localIds:" + localIds);
            if(localIds.size() > 0){
                ret =  db.setMsgsRecallStats(localIds);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        com.scorpio.mylib.Tools.Logs.debug(tag + "更新消息撤回状态结果:" + ret);
        return ret;
    }

    /**
     * Uses the same scan as markRecalled, but setAllMsgReadStats is called even with no matches,
     * so the result then depends on how the database handles an empty ID list; the "currentUid"
     * lookup value is passed along with the IDs.
     */
    protected boolean markRead( List<String> uuids, IMessageDB db) {
        ArrayList<IMessage> list = new ArrayList<IMessage>();
        List<Long> localIds = new ArrayList<>();
        boolean ret = false;
        try {
            MessageIterator iter = db.newMessageIterator();
            while (iter != null) {
                IMessage msg = iter.next();
                if (msg == null) {
                    break;
                }
                list.add(msg);
            }
            for(IMessage msg : list){
                for(String uuid : uuids){
                    if(uuid.equals(msg.getUUID())){
                        localIds.add(msg.msgLocalID);
                    }
                }
            }
            com.scorpio.mylib.Tools.Logs.debug(tag + "未读消息localIds:" + localIds);
            ret = db.setAllMsgReadStats(localIds, a3.ImPrefs.getString("currentUid"));
        } catch (Exception e){
            e.printStackTrace();
        }
        com.scorpio.mylib.Tools.Logs.debug(tag + "更新消息已读状态结果:" + ret);
        return ret;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.scorpio.mylib.Tools.Logs.debug(tag + ":onCreate");
        api = new MessageApi();
        peerMessageDB = PeerMessageDB.getInstance();
        groupMessageDB = GroupMessageDB.getInstance();
    }

    /**
     * Both branches start asynchronous requests, so for the first command the two responses may
     * arrive in either order. A null intent, bundle or command is ignored, and the superclass
     * result is returned unchanged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.scorpio.mylib.Tools.Logs.debug(tag + "onStartCommand---startId:" + startId);
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                ServiceCommand command = (ServiceCommand) bundle.getSerializable("key");
                if (command != null) {
                    switch (command) {
                        case DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS:
                            syncUnreadMessages();
                            syncRecalledMessages();
                            break;
                        case DEAL_NEW_MSG_READ_STATUS:
                            dealOfflineMessages();
                            break;
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.scorpio.mylib.Tools.Logs.debug( tag + ":onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
