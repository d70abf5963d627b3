// Stand-in for the IM SDK: an order card the user may send.
package com.beetle.bauhinia.db.message;

public class EBOrderReadySend {
    public final String id, image, name, type, typeName, price, link;
    public boolean removeOnClickAction;

    public EBOrderReadySend(String id, String image, String name, String type, String typeName, String price, String link) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.type = type;
        this.typeName = typeName;
        this.price = price;
        this.link = link;
    }

    public void setRemoveOnClickAction(boolean remove) {
        removeOnClickAction = remove;
    }
}
