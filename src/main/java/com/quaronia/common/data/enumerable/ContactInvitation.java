/*
 * Models a contact that can be invited, and builds a list of them from a JSON array. Each array
 * element is parsed by LoganSquare into the annotated Pojo, which uses the generated mapper. The
 * Pojo's values are then copied into a plain ContactInvitation.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Carries the same seven values as Pojo, but without any JSON annotations.
 */
public class ContactInvitation {
    public long uid;
    public long id;
    public String mobile;
    public String firstName;
    public String middleName;
    public String lastName;
    public boolean checked;

    /**
     * Pojo is the JSON-facing shape. Its keys "first", "middle" and "last" differ from the Java
     * field names.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "uid")
        public long uid;
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "mobile")
        public String mobile;
        @JsonField(name = "first")
        public String firstName;
        @JsonField(name = "middle")
        public String middleName;
        @JsonField(name = "last")
        public String lastName;
        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean checked;
    }

    /**
     * Returns null, not an empty list, when the array is null or has no elements. Each element is
     * fetched with getString and parsed as its own JSON text. If parsing fails, the loop stops and
     * the list built so far is returned. For example, if the third of five elements fails, a list
     * of two comes back.
     */
    public static List<ContactInvitation> valueOf(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) return null;
        List<ContactInvitation> retList = new ArrayList<>();
        try {
            Pojo pojo;
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                pojo = LoganSquare.parse(jsonArray.getString(i), Pojo.class);
                retList.add(valueOf(pojo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retList;
    }

    /**
     * Copies the values field by field, so the result does not refer back to the Pojo.
     */
    public static ContactInvitation valueOf(Pojo pojo) {
        ContactInvitation contactInvitation = new ContactInvitation();
        try {
            contactInvitation.id = pojo.id;
            contactInvitation.uid = pojo.uid;
            contactInvitation.mobile = pojo.mobile;
            contactInvitation.firstName = pojo.firstName;
            contactInvitation.middleName = pojo.middleName;
            contactInvitation.lastName = pojo.lastName;
            contactInvitation.checked = pojo.checked;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactInvitation;
    }
}
