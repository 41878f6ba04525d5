/*
 * Maps a ShowInfoPojo to and from a JSON object with a picture and a show, each parsed and written
 * by its own nested mapper. parse moves through the object key by key. serialize emits each nested
 * object under its key only when the field is set.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;

public final class ShowInfoPojo$$JsonObjectMapper extends JsonMapper<ShowInfoPojo> {
    private static final JsonMapper<PicturePojo> picturePojoMapper = LoganSquare.mapperFor(PicturePojo.class);
    private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

    @Override
    public ShowInfoPojo parse(JsonParser jsonParser) throws IOException {
        ShowInfoPojo instance = new ShowInfoPojo();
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
            // Harmless after a nested mapper, which stops on its closing brace where skipChildren
            // does nothing; for an unknown key it skips the whole value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ShowInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("picture".equals(fieldName)) {
            // A picture value that is not an object leaves picture null.
            instance.picture = picturePojoMapper.parse(jsonParser);
        } else if ("show".equals(fieldName)) {
            instance.show = showPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ShowInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.picture != null) {
            jsonGenerator.writeFieldName("picture");
            // The key is written first and the nested mapper is told to open and close its own
            // object, giving "picture": {...}.
            picturePojoMapper.serialize(object.picture, jsonGenerator, true);
        }
        if (object.show != null) {
            jsonGenerator.writeFieldName("show");
            showPojoMapper.serialize(object.show, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
