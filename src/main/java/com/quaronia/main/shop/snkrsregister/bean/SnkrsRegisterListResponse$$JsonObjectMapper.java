/*
 * Converts the register-list response between JSON and SnkrsRegisterListResponse, using
 * LoganSquare's JsonMapper contract on top of a Jackson streaming parser and generator. parse
 * walks one JSON object key by key and hands each value to parseField. parseField fills scalars
 * directly, sends nested objects and array elements to the mappers held in the static fields, and
 * passes any other key to the BaseResponse mapper. serialize writes the same keys back, skipping
 * null references, and then lets the BaseResponse mapper add its own fields inside the same
 * object.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRegisterListResponse$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse> {
    /**
     * Mapper for the superclass, so keys this class does not name are still read into, and written
     * from, the inherited part of the object.
     */
    private static final JsonMapper<BaseResponse> parentObjectMapper = LoganSquare.mapperFor(BaseResponse.class);
    /**
     * Mappers for the nested bean types, looked up once when this class initializes and shared by
     * every parse and serialize call. Each is called with the parser already on the nested value's
     * first token.
     */
    private static final JsonMapper<SnkrsRegisterListResponse.HeadListBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.HeadListBean.class);
    private static final JsonMapper<SnkrsRegisterListResponse.HelpTipsBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HELPTIPSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.HelpTipsBean.class);
    private static final JsonMapper<SnkrsRegisterListResponse.BottomTipsBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_BOTTOMTIPSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.BottomTipsBean.class);
    private static final JsonMapper<SnkrsRegisterListResponse.ActivityListBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_ACTIVITYLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.ActivityListBean.class);

    /**
     * Returns null when the current token is not START_OBJECT. For a JSON array there,
     * skipChildren moves past the whole array so the caller's next token is the following value;
     * for a scalar such as null it does nothing.
     */
    @Override
    public SnkrsRegisterListResponse parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse object = new SnkrsRegisterListResponse();
        // A parser that has not yet been advanced has no current token, so one step reaches the
        // document's first token. A parser already on the value, as when called from parseField,
        // is left where it is.
        if (jsonParser.getCurrentToken() == null){
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a FIELD_NAME, steps onto its value and lets parseField consume it. The
        // skipChildren afterwards keeps the loop aligned: it jumps to the matching end of an
        // object or array that parseField ignored. After a scalar, or a value a nested mapper
        // already consumed (parser left on END_OBJECT), it does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    /**
     * Dispatches on the key with the parser on the value's first token. getValueAsInt yields 0
     * when the value is null or not convertible. getValueAsString(null) yields null for a JSON
     * null, object or array, and the text of a number, so 5 is stored as "5".
     */
    @Override
    public void parseField(SnkrsRegisterListResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account".equals(fieldName)) {
            object.setAccount(jsonParser.getValueAsInt());
        } else if ("activity_list".equals(fieldName)) {
            // Only a real array is walked; any other value, including null or an object, stores a
            // null list. Each element goes through the element mapper, which returns null for
            // non-object entries, so [{...}, null] becomes a list of two with a null second item.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SnkrsRegisterListResponse.ActivityListBean> list = new ArrayList<SnkrsRegisterListResponse.ActivityListBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_ACTIVITYLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.setActivityList(list);
            } else {
                object.setActivityList((List<SnkrsRegisterListResponse.ActivityListBean>) null);
            }
        } else if ("bottom_tips".equals(fieldName)) {
            object.setBottomTips(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_BOTTOMTIPSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("head_list".equals(fieldName)) {
            object.setHeadList(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("help_tips".equals(fieldName)) {
            object.setHelpTips(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HELPTIPSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("id".equals(fieldName)) {
            object.setId(jsonParser.getValueAsString(null));
        } else if ("nextkey".equals(fieldName)) {
            object.setNextkey(jsonParser.getValueAsString(null));
        } else if ("top_tips".equals(fieldName)) {
            object.setTopTips(jsonParser.getValueAsString(null));
        } else {
            // Unmatched keys go to the superclass mapper rather than being dropped.
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    /**
     * writeStartAndEnd is true when this object stands alone or is an array element. It is false
     * when a caller wants these fields placed into an object it has already opened.
     */
    @Override
    public void serialize(SnkrsRegisterListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // account is a primitive int, so it is written on every call, as 0 when it was never set.
        jsonGenerator.writeNumberField("account", object.getAccount());
        List<SnkrsRegisterListResponse.ActivityListBean> lslist_activityList = object.getActivityList();
        if (lslist_activityList != null) {
            jsonGenerator.writeFieldName("activity_list");
            jsonGenerator.writeStartArray();
            for (SnkrsRegisterListResponse.ActivityListBean lslist_activityList_element : lslist_activityList) {
                // Null entries are left out, so the list [a, null] is written as a one-element
                // array; an empty list still produces [].
                if (lslist_activityList_element != null) {
                    COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_ACTIVITYLISTBEAN__JSONOBJECTMAPPER.serialize(lslist_activityList_element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getBottomTips() != null) {
            jsonGenerator.writeFieldName("bottom_tips");
            COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_BOTTOMTIPSBEAN__JSONOBJECTMAPPER.serialize(object.getBottomTips(), jsonGenerator, true);
        }
        if (object.getHeadList() != null) {
            jsonGenerator.writeFieldName("head_list");
            COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN__JSONOBJECTMAPPER.serialize(object.getHeadList(), jsonGenerator, true);
        }
        if (object.getHelpTips() != null) {
            jsonGenerator.writeFieldName("help_tips");
            COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HELPTIPSBEAN__JSONOBJECTMAPPER.serialize(object.getHelpTips(), jsonGenerator, true);
        }
        if (object.getId() != null) {
            jsonGenerator.writeStringField("id", object.getId());
        }
        if (object.getNextkey() != null) {
            jsonGenerator.writeStringField("nextkey", object.getNextkey());
        }
        if (object.getTopTips() != null) {
            jsonGenerator.writeStringField("top_tips", object.getTopTips());
        }
        // Passing false makes the superclass mapper write its fields into this still-open object,
        // so it has to run before the closing brace below.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
