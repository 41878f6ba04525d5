/*
 * Converts InviteResponse to and from JSON with the keys button, height, img_url, link and width.
 * The nested button object is handed to the ButtonTips mapper. That mapper reads and writes in the
 * same stream, so both share one parser or generator position.
 */
package com.quaronia.main.shop.enumerable.checkcodebeans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InviteResponse$$JsonObjectMapper extends JsonMapper<InviteResponse> {
    /**
     * Looked up once when the class loads and reused for every nested button value.
     */
    private static final JsonMapper<ButtonTips> COM_NICE_MAIN_SHOP_ENUMERABLE_CHECKCODEBEANS_BUTTONTIPS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ButtonTips.class);

    @Override
    public InviteResponse parse(JsonParser jsonParser) throws IOException {
        InviteResponse instance = new InviteResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over object or array values left unread, such as those under unknown keys.
            // After a nested button the parser already sits on its closing brace, so nothing is
            // skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(InviteResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("button".equals(fieldName)) {
            // The parser sits on the button's opening brace, so the nested parse reads through to
            // its closing brace; a value that is not an object gives null.
            instance.setButtonTips(COM_NICE_MAIN_SHOP_ENUMERABLE_CHECKCODEBEANS_BUTTONTIPS__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("height".equals(fieldName)) {
            // getValueAsInt gives 0 for a JSON null or for text that is not a number, and parses
            // numeric text, so "120" becomes 120.
            instance.setHeight(jsonParser.getValueAsInt());
        } else if ("img_url".equals(fieldName)) {
            instance.setImgUrl(jsonParser.getValueAsString(null));
        } else if ("link".equals(fieldName)) {
            instance.setLink(jsonParser.getValueAsString(null));
        } else if ("width".equals(fieldName)) {
            instance.setWidth(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(InviteResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getButtonTips() != null) {
            jsonGenerator.writeFieldName("button");
            COM_NICE_MAIN_SHOP_ENUMERABLE_CHECKCODEBEANS_BUTTONTIPS__JSONOBJECTMAPPER.serialize(object.getButtonTips(), jsonGenerator, true);
        }
        // Width and height are always written, even when 0, since an int cannot be null; the
        // strings and the button are left out when null.
        jsonGenerator.writeNumberField("height", object.getHeight());
        if (object.getImgUrl() != null) {
            jsonGenerator.writeStringField("img_url", object.getImgUrl());
        }
        if (object.getLink() != null) {
            jsonGenerator.writeStringField("link", object.getLink());
        }
        jsonGenerator.writeNumberField("width", object.getWidth());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
