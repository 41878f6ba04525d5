/*
 * Converts StorageTabBean to and from JSON with a Jackson streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands
 * each value to parseField. parseField sends each known key to one of three readers: a plain
 * string read, yesNoConverter for the select flag, or one of the four nested mappers for the child
 * objects. serialize writes the same keys back and leaves out fields that are null. The static
 * mapper and converter fields are built once when the class loads and are shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class StorageTabBean$$JsonObjectMapper extends JsonMapper<StorageTabBean> {
    /**
     * Converts the select flag in both directions. One instance serves every parse and serialize
     * call.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    /**
     * Fetched once from LoganSquare's mapper registry. Each of these fields handles one nested
     * object type and is reused by both parse and serialize.
     */
    private static final JsonMapper<StorageTabBean.ExpressNotice> expressNoticeMapper = LoganSquare.mapperFor(StorageTabBean.ExpressNotice.class);
    private static final JsonMapper<StorageTabBean.ExpressTips> expressTipsMapper = LoganSquare.mapperFor(StorageTabBean.ExpressTips.class);
    private static final JsonMapper<StorageTabBean.ButtonTip> buttonTipMapper = LoganSquare.mapperFor(StorageTabBean.ButtonTip.class);
    private static final JsonMapper<StorageTabBean.TopTips> topTipsMapper = LoganSquare.mapperFor(StorageTabBean.TopTips.class);

    @Override
    public StorageTabBean parse(JsonParser jsonParser) throws IOException {
        StorageTabBean storageTabBean = new StorageTabBean();
        // A freshly created parser has no current token yet, so it is advanced once. When this
        // method is called for a nested value, the parser already sits on that value's first token
        // and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null, a string or an array, gives null
        // rather than an empty bean.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Steps from the field name to its value, so parseField always starts on the value
                // token.
                jsonParser.nextToken();
                parseField(storageTabBean, fieldName, jsonParser);
                // For an unknown key whose value is an object or array, this skips the whole
                // subtree. After a nested mapper has consumed an object, the parser sits on that
                // object's END_OBJECT and this call does nothing.
                jsonParser.skipChildren();
            }
            return storageTabBean;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(StorageTabBean storageTabBean, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bottom_tips".equals(fieldName)) {
            storageTabBean.bottomTips = buttonTipMapper.parse(jsonParser);
        } else if ("select".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive field. If the key is
            // absent, the field keeps Java's default of false.
            storageTabBean.select = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("express_notice".equals(fieldName)) {
            storageTabBean.expressNotice = expressNoticeMapper.parse(jsonParser);
        } else if ("express_tips".equals(fieldName)) {
            storageTabBean.expressTips = expressTipsMapper.parse(jsonParser);
        } else if ("tips".equals(fieldName)) {
            // getValueAsString(null) returns the text of a string or other scalar value, so 5
            // becomes "5". It returns null for JSON null, objects and arrays.
            storageTabBean.tips = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            storageTabBean.title = jsonParser.getValueAsString(null);
        } else if ("top_tips".equals(fieldName)) {
            storageTabBean.topTips = topTipsMapper.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            storageTabBean.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(StorageTabBean storageTabBean, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Nested writers pass true so the object gets its own braces. Passing false lets a caller
        // put these fields inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (storageTabBean.bottomTips != null) {
            jsonGenerator.writeFieldName("bottom_tips");
            buttonTipMapper.serialize(storageTabBean.bottomTips, jsonGenerator, true);
        }
        // select is a primitive with no null state, so unlike the other fields it is written on
        // every call.
        yesNoConverter.serialize(storageTabBean.select, "select", true, jsonGenerator);
        if (storageTabBean.expressNotice != null) {
            jsonGenerator.writeFieldName("express_notice");
            expressNoticeMapper.serialize(storageTabBean.expressNotice, jsonGenerator, true);
        }
        if (storageTabBean.expressTips != null) {
            jsonGenerator.writeFieldName("express_tips");
            expressTipsMapper.serialize(storageTabBean.expressTips, jsonGenerator, true);
        }
        if (storageTabBean.tips != null) {
            jsonGenerator.writeStringField("tips", storageTabBean.tips);
        }
        if (storageTabBean.title != null) {
            jsonGenerator.writeStringField("title", storageTabBean.title);
        }
        if (storageTabBean.topTips != null) {
            jsonGenerator.writeFieldName("top_tips");
            topTipsMapper.serialize(storageTabBean.topTips, jsonGenerator, true);
        }
        if (storageTabBean.type != null) {
            jsonGenerator.writeStringField("type", storageTabBean.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
