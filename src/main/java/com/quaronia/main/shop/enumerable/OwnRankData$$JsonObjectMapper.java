/*
 * Converts OwnRankData to and from JSON through LoganSquare's JsonMapper contract, using Jackson's
 * streaming parser and generator. parse walks the object one field at a time and passes each name
 * to parseField. parseField fills the matching property and hands arrays and the nested user
 * object to per-type mappers. Any other name goes to the BaseNextKeyListPojo mapper, so inherited
 * fields are filled on the same instance. serialize writes this class's own keys first, then asks
 * the base mapper to add its keys inside the same JSON object. The five helper mappers are looked
 * up once, kept in static fields and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OwnRankData$$JsonObjectMapper extends JsonMapper<OwnRankData> {
    /**
     * Base-class mapper. parseField falls back to it for unrecognised names, and serialize calls
     * it with writeStartAndEnd false so that its fields are not wrapped in a second object.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<OwnRankData.ListBean> listBeanMapper = LoganSquare.mapperFor(OwnRankData.ListBean.class);
    private static final JsonMapper<OwnRankData.UserType> userTypeMapper = LoganSquare.mapperFor(OwnRankData.UserType.class);
    private static final JsonMapper<OwnRankData.UserBean> userBeanMapper = LoganSquare.mapperFor(OwnRankData.UserBean.class);
    private static final JsonMapper<OwnRankData.IconsBean> iconsBeanMapper = LoganSquare.mapperFor(OwnRankData.IconsBean.class);

    @Override
    public OwnRankData parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the token checks and is dropped if the input turns out
        // not to be an object.
        OwnRankData instance = new OwnRankData();
        // On a fresh parser no token has been read yet, so step onto the first one. When this runs
        // as an array element or a field value, the parser already sits on the value and is left
        // where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, string, number or array yields null. skipChildren moves past an array so
        // the caller's loop stays in step, and it does nothing for scalars.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token; the extra nextToken moves onto its value before
        // dispatch.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField ignored an object or array value, this jumps to its closing token so
            // the next nextToken lands on the following field name. When a nested mapper has
            // already consumed the value, the parser is on an END token and this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OwnRankData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // An array value builds a fresh list, and an empty array gives an empty list. Any other
        // value, including JSON null, stores null instead. A null element such as [{}, null] makes
        // the element mapper return null, and that null is added to the list.
        if ("icons".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<OwnRankData.IconsBean> collection = new ArrayList<OwnRankData.IconsBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(iconsBeanMapper.parse(jsonParser));
                }
                instance.setIcons(collection);
            }
            else {
                instance.setIcons(null);
            }
        }
        else if ("is_show_user_type".equals(fieldName)) {
            // getValueAsString(null) returns the text of strings, numbers and booleans. For JSON
            // null, objects or arrays it returns null.
            instance.isShowUserType = jsonParser.getValueAsString(null);
        }
        else if ("list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<OwnRankData.ListBean> collection = new ArrayList<OwnRankData.ListBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(listBeanMapper.parse(jsonParser));
                }
                instance.setList(collection);
            }
            else {
                instance.setList(null);
            }
        }
        else if ("user_type".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<OwnRankData.UserType> collection = new ArrayList<OwnRankData.UserType>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(userTypeMapper.parse(jsonParser));
                }
                // Assigned directly because userType is a public ArrayList field with no setter.
                instance.userType = collection;
            }
            else {
                instance.userType = null;
            }
        }
        else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
        else if ("user".equals(fieldName)) {
            // The nested mapper consumes the whole object and leaves the parser on its END_OBJECT.
            // A non-object value stores null.
            instance.setUser(userBeanMapper.parse(jsonParser));
        }
        else {
            // Names not matched above are left for the base class mapper, which writes into the
            // same instance.
            baseNextKeyListPojoMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(OwnRankData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when an enclosing mapper has already opened the object and
        // only wants these fields appended.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null list is left out entirely, and null elements are skipped. A parsed list [a, null,
        // b] is therefore written as two objects, not three.
        List<OwnRankData.IconsBean> lslocaliconsType = object.getIcons();
        if (lslocaliconsType != null) {
            jsonGenerator.writeFieldName("icons");
            jsonGenerator.writeStartArray();
            for (OwnRankData.IconsBean elementlocaliconsType : lslocaliconsType) {
                if (elementlocaliconsType != null) {
                    iconsBeanMapper.serialize(elementlocaliconsType, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        String lslocalisShowUserType = object.isShowUserType;
        if (lslocalisShowUserType != null) {
            jsonGenerator.writeStringField("is_show_user_type", lslocalisShowUserType);
        }

        List<OwnRankData.ListBean> lslocallistType = object.getList();
        if (lslocallistType != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (OwnRankData.ListBean elementlocallistType : lslocallistType) {
                if (elementlocallistType != null) {
                    listBeanMapper.serialize(elementlocallistType, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        List<OwnRankData.UserType> lslocaluserTypeType = object.userType;
        if (lslocaluserTypeType != null) {
            jsonGenerator.writeFieldName("user_type");
            jsonGenerator.writeStartArray();
            for (OwnRankData.UserType elementlocaluserTypeType : lslocaluserTypeType) {
                if (elementlocaluserTypeType != null) {
                    userTypeMapper.serialize(elementlocaluserTypeType, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        String lslocaltitle = object.title;
        if (lslocaltitle != null) {
            jsonGenerator.writeStringField("title", lslocaltitle);
        }

        if (object.getUser() != null) {
            jsonGenerator.writeFieldName("user");
            userBeanMapper.serialize(object.getUser(), jsonGenerator, true);
        }
        // Base fields come last, so the output key order is icons, is_show_user_type, list,
        // user_type, title, user, then whatever the base mapper writes.
        baseNextKeyListPojoMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
