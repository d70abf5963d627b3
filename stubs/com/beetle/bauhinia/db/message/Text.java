// Stand-in for the IM SDK: a text message; its extras carry a card (order, bot menu, ...).
package com.beetle.bauhinia.db.message;

import com.beetle.bauhinia.db.IMessage;

public class Text {
    public static class MsgBodyBean {
        public String text;
        public Object extras;
    }

    public final MsgBodyBean body;

    public Text(MsgBodyBean body) {
        this.body = body;
    }

    public static boolean checkIsTextAndExtraNotNull(IMessage msg) {
        return msg.getContent() instanceof Text && ((Text) msg.getContent()).body.extras != null;
    }

    public static Object parserExtras(IMessage msg) {
        return msg.getContent() instanceof Text ? ((Text) msg.getContent()).body.extras : null;
    }
}
