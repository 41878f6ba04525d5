/*
 * Maps the outer HotPackageAndPasters.Pojo envelope to and from JSON: an integer code plus a data
 * object delegated to the DataPojo mapper. parse and parseField use the same token walk as the
 * sibling mappers, with unknown fields skipped. serialize writes code first, then data when it is
 * present.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HotPackageAndPasters$Pojo$$JsonObjectMapper extends JsonMapper<HotPackageAndPasters.Pojo> {
    /**
     * Looked up once and reused for every nested data object.
     */
    private static final JsonMapper<HotPackageAndPasters.DataPojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_HOTPACKAGEANDPASTERS_DATAPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HotPackageAndPasters.DataPojo.class);

    @Override
    public final HotPackageAndPasters.Pojo parse(JsonParser jsonParser) throws IOException {
        HotPackageAndPasters.Pojo instance = new HotPackageAndPasters.Pojo();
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
        return instance;
    }

    @Override
    public final void parseField(HotPackageAndPasters.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // getValueAsInt() converts numeric values and numeric text, and gives 0 for anything
            // it cannot convert, such as null, an object or non-numeric text.
            instance.code = jsonParser.getValueAsInt();
        } else if ("data".equals(fieldName)) {
            // A data value that is not an object, such as JSON null, leaves data null.
            instance.data = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_HOTPACKAGEANDPASTERS_DATAPOJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(HotPackageAndPasters.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // code is a primitive and is always written, even when 0, unlike data, which is omitted
        // when null.
        jsonGenerator.writeNumberField("code", object.code);
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_HOTPACKAGEANDPASTERS_DATAPOJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
