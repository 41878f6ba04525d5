/*
 * Converts TransferGoodsPriceInfoData to and from JSON under the LoganSquare mapper contract,
 * working on Jackson streaming tokens. parse walks one JSON object key by key and hands each value
 * to parseField. parseField fills the matching field and passes the nested "button", "info_list"
 * and "goods_info" values to the child mappers held in the static fields. serialize writes the
 * same four keys back and leaves out any that are null, so parsing then serializing keeps the
 * known keys and drops unknown ones.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.TransferGoodsPriceInfoData.ButtonBean;
import com.quaronia.main.data.enumerable.TransferGoodsPriceInfoData.InfoListBean;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsPriceInfoData$$JsonObjectMapper extends JsonMapper<TransferGoodsPriceInfoData> {
    /**
     * Child mappers are looked up once from the LoganSquare registry at class load and reused for
     * every nested value.
     */
    private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
    private static final JsonMapper<ButtonBean> COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSPRICEINFODATA_BUTTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ButtonBean.class);
    private static final JsonMapper<InfoListBean> COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSPRICEINFODATA_INFOLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(InfoListBean.class);

    @Override
    public TransferGoodsPriceInfoData parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the token check, so for non-object input it is simply
        // discarded.
        TransferGoodsPriceInfoData instance = new TransferGoodsPriceInfoData();
        // A fresh parser has no current token yet, so advancing once puts it on the first token; a
        // parser already positioned inside a larger document, as when called for a list element,
        // is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null, a string or an array, yields null;
        // skipChildren moves past an array or object so the caller's parser stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // The parser sits on a FIELD_NAME here, and nextToken then moves it onto the value
            // that parseField reads.
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField ignored an object or array value under an unknown key, this skips to
            // its closing token; when the value was already consumed, the parser is on a closing
            // or scalar token and the call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TransferGoodsPriceInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys match exactly and case-sensitively; unknown keys fall through with no effect, and a
        // repeated key overwrites the earlier value.
        if ("button".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ButtonBean> collection = new ArrayList<ButtonBean>();
                // Each element goes to the ButtonBean mapper, which returns null for non-object
                // elements, so [{"text":"a"}, 5] gives a list holding a bean and a null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ButtonBean item = COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSPRICEINFODATA_BUTTONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(item);
                }
                instance.buttonList = collection;
            } else {
                // Any non-array value, including JSON null, sets the list to null rather than to
                // an empty list.
                instance.buttonList = null;
            }
        } else if ("goods_info".equals(fieldName)) {
            // The GoodInfo mapper handles its own null and non-object cases.
            instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("info_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<InfoListBean> collection = new ArrayList<InfoListBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    InfoListBean item = COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSPRICEINFODATA_INFOLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(item);
                }
                instance.infoList = collection;
            } else {
                instance.infoList = null;
            }
        } else if ("title".equals(fieldName)) {
            // Strings come back as text, numbers and booleans as their text form, and null,
            // objects or arrays as null.
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(TransferGoodsPriceInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ButtonBean> buttonList = object.buttonList;
        if (buttonList != null) {
            jsonGenerator.writeFieldName("button");
            jsonGenerator.writeStartArray();
            for (ButtonBean element : buttonList) {
                // Null entries, such as those produced by parsing a non-object element, are left
                // out, so the array written can be shorter than the list.
                if (element != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSPRICEINFODATA_BUTTONBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.goodsInfo != null) {
            jsonGenerator.writeFieldName("goods_info");
            COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
        }
        List<InfoListBean> infoList = object.infoList;
        if (infoList != null) {
            jsonGenerator.writeFieldName("info_list");
            jsonGenerator.writeStartArray();
            for (InfoListBean element : infoList) {
                if (element != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSPRICEINFODATA_INFOLISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String title = object.title;
        if (title != null) {
            jsonGenerator.writeStringField("title", title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
