/*
 * Holds the socket host response: a list of address strings on top of the common BaseRespData
 * fields. SocketHostAdr$$JsonObjectMapper fills and writes it, and SocketHelper stores the list in
 * its address database.
 */
package com.quaronia.main.socket.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SocketHostAdr extends BaseRespData {

    @JsonField(name = "lists")
    private List<String> lists;

    public List<String> getLists() {
        return lists;
    }

    public void setLists(List<String> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        // Only the address list is printed; the inherited response fields are left out.
        return "SocketHostAdr{" +
                "lists=" + lists +
                '}';
    }
}
