/*
 * Converts SkuDetail.TradeRecord to and from JSON with Jackson's streaming parser and generator.
 * parse walks one object's keys and hands each value to parseField, which fills the matching
 * field, and serialize writes the fields back under the same keys. Text fields map directly, while
 * the three boolean flags go through one shared YesNoConverter in both directions.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDetail$TradeRecord$$JsonObjectMapper extends JsonMapper<SkuDetail.TradeRecord> {
    /**
     * One converter instance serves every call of this mapper, for is_show, show_filter_view and
     * show_search_view.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    @Override
    public SkuDetail.TradeRecord parse(JsonParser jsonParser) throws IOException {
        SkuDetail.TradeRecord instance = new SkuDetail.TradeRecord();
        // A parser that has not been started has no current token, so it is advanced once; a
        // parser already on the object, as when another mapper calls in, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null or an array, is skipped and gives null
        // rather than an empty record.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown key whose value is an object or array, this moves past that value so
            // the loop resumes at the next key; for scalars or values parseField already consumed
            // it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDetail.TradeRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("link_url".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, object or array, and the text of
            // a number, so {"link_url": 5} sets linkUrl to "5".
            instance.linkUrl = jsonParser.getValueAsString(null);
        } else if ("is_show".equals(fieldName)) {
            instance.isShow = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("show_filter_view".equals(fieldName)) {
            instance.showFilterView = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("show_search_view".equals(fieldName)) {
            instance.showSearchView = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("sub_title".equals(fieldName)) {
            instance.subTitle = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuDetail.TradeRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false the caller has already opened an enclosing object, and these fields are
        // written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null text fields are left out of the output instead of being written as JSON null.
        if (object.linkUrl != null) {
            jsonGenerator.writeStringField("link_url", object.linkUrl);
        }

        // The flags are primitives, so they are handed to the converter on every call, even when
        // false.
        yesNoConverter.serialize(object.isShow, "is_show", true, jsonGenerator);
        yesNoConverter.serialize(object.showFilterView, "show_filter_view", true, jsonGenerator);
        yesNoConverter.serialize(object.showSearchView, "show_search_view", true, jsonGenerator);
        if (object.subTitle != null) {
            jsonGenerator.writeStringField("sub_title", object.subTitle);
        }

        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
