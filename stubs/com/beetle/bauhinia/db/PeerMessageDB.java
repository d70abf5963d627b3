// Stand-in for the IM SDK: the one-to-one chat messages, starting with the history that the SDK
// syncs from its server (stubs/com/beetle/bauhinia/history.json: staff messages, an AI answer).
package com.beetle.bauhinia.db;

import com.beetle.bauhinia.db.message.EBBot;
import com.beetle.bauhinia.db.message.Text;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class PeerMessageDB extends IMessageDB {
    private static final PeerMessageDB INSTANCE = new PeerMessageDB();

    public static PeerMessageDB getInstance() {
        return INSTANCE;
    }

    private PeerMessageDB() {
        File history = new File("stubs/com/beetle/bauhinia/history.json");
        if (!history.exists()) {
            return;
        }
        try (Reader in = new FileReader(history, StandardCharsets.UTF_8)) {
            for (Synced synced : new Gson().fromJson(in, Synced[].class)) {
                IMessage msg = new IMessage();
                msg.setUUID(synced.uuid);
                msg.sender = synced.sender;
                msg.receiver = synced.receiver;
                Text.MsgBodyBean body = new Text.MsgBodyBean();
                body.text = synced.text;
                body.extras = synced.bot;
                msg.setContent(new Text(body));
                insertMessage(msg);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One message of the synced history. */
    private static class Synced {
        String uuid, text;
        long sender, receiver;
        EBBot bot;
    }
}
