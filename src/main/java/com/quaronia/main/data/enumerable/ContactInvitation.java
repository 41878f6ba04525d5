/*
 * Turns a JSON array of contact objects into ContactInvitation values. parseList parses each
 * element into the JSON-mapped Pojo with LoganSquare, and convert copies the names, the checked
 * flag and the id into the plain class; mobile and uid are parsed but not carried over.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class ContactInvitation {

    public String firstName;
    public String lastName;
    public String middleName;
    public boolean checked;
    public long invitationId;

    /**
     * Gives null for a null or empty array. If an element fails to parse, the exception is printed
     * and the list is returned holding only the elements before it.
     */
    public static List<ContactInvitation> parseList(JSONArray array) {
        List<ContactInvitation> list = null;
        if (array != null && array.length() != 0) {
            list = new ArrayList<>();
            try {
                for (int i = 0, c = array.length(); i < c; i++) {
                    // Each element is taken as JSON text with getString and parsed into a Pojo on
                    // its own.
                    Pojo pojo = LoganSquare.parse(array.getString(i), Pojo.class);
                    list.add(convert(pojo));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * If pojo is null, the exception is caught here and a contact with default fields is still
     * returned.
     */
    private static ContactInvitation convert(Pojo pojo) {
        ContactInvitation contact = new ContactInvitation();
        try {
            // The Pojo's id becomes invitationId; its userId is not copied.
            contact.invitationId = pojo.id;
            contact.firstName = pojo.firstName;
            contact.middleName = pojo.middleName;
            contact.lastName = pojo.lastName;
            contact.checked = pojo.checked;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contact;
    }

    @JsonObject
    public static class Pojo {

        @JsonField(name = "first")
        public String firstName;

        @JsonField(name = "last")
        public String lastName;

        @JsonField(name = "middle")
        public String middleName;

        @JsonField(name = "mobile")
        public String mobile;

        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean checked;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "uid")
        public long userId;

    }

}
