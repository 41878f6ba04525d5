/*
 * Reads and writes a BannerPojo as a JSON object with the keys bgcolor, title and user, passing
 * title and user to the TitlePojo and User.Pojo mappers. parse walks the object one key at a time
 * through parseField. It then calls resolveUser so the derived user field matches the parsed user
 * object. serialize writes only the fields that are not null.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class BannerPojo$$JsonObjectMapper extends JsonMapper<BannerPojo> {
    /**
     * Looked up once when this class is initialised and shared by all parse and serialize calls.
     */
    private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
    private static final JsonMapper<TitlePojo> titlePojoMapper = LoganSquare.mapperFor(TitlePojo.class);

    @Override
    public BannerPojo parse(JsonParser jsonParser) throws IOException {
        BannerPojo instance = new BannerPojo();
        // A fresh top-level parser has no current token yet, so it is advanced once; a parser
        // already on a nested value is left in place.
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
            jsonParser.skipChildren();
        }
        // Runs only when a whole object was read; the early null return above never reaches it.
        instance.resolveUser();
        return instance;
    }

    @Override
    public void parseField(BannerPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bgcolor".equals(fieldName)) {
            instance.bgColor = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.titlePojo = titlePojoMapper.parse(jsonParser);
        } else if ("user".equals(fieldName)) {
            instance.userPojo = userPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(BannerPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.bgColor != null) {
            jsonGenerator.writeStringField("bgcolor", object.bgColor);
        }
        if (object.titlePojo != null) {
            jsonGenerator.writeFieldName("title");
            titlePojoMapper.serialize(object.titlePojo, jsonGenerator, true);
        }
        if (object.userPojo != null) {
            jsonGenerator.writeFieldName("user");
            userPojoMapper.serialize(object.userPojo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
