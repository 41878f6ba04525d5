/*
 * Reads and writes RecommendPasterPackage.Pojo as JSON through the LoganSquare JsonMapper
 * contract: parse walks one object's keys and hands each value to parseField, and serialize writes
 * the fields back under the same keys. The nested data object is delegated to the
 * PasterPackage.Pojo mapper, show_type goes through the ShowTypeConverter instance, and type goes
 * through whatever converter LoganSquare has registered for ShowType. Keys other than these three
 * are ignored.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendPasterPackage$Pojo$$JsonObjectMapper extends JsonMapper<RecommendPasterPackage.Pojo>
{

    private static TypeConverter<RecommendPasterPackage.ShowType> typeConverter;

    protected static final RecommendPasterPackage.ShowTypeConverter showTypeConverter = new RecommendPasterPackage.ShowTypeConverter();
    private static final JsonMapper<PasterPackage.Pojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);
    /**
     * Looks the ShowType converter up in LoganSquare once and keeps it in the static field, so
     * later calls reuse it.
     */
    private static final TypeConverter<RecommendPasterPackage.ShowType> getTypeConverter() {
        if (typeConverter == null) {
            typeConverter = LoganSquare.typeConverterFor(RecommendPasterPackage.ShowType.class);
        }
        return typeConverter;
    }

    @Override
    public RecommendPasterPackage.Pojo parse(JsonParser jsonParser) throws IOException {
        RecommendPasterPackage.Pojo instance = new RecommendPasterPackage.Pojo();
        // On a fresh parser no token is current yet, so one is read before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or an array, is skipped and gives null
        // instead of an empty Pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the rest of a nested object or array that parseField did not consume, for
            // example under an unknown key; for scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RecommendPasterPackage.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("show_type".equals(fieldName)) {
            instance.showType = showTypeConverter.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            instance.type = getTypeConverter().parse(jsonParser);
        }
    }

    @Override
    public void serialize(RecommendPasterPackage.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        // Unlike data and type, show_type reaches the converter even when it is null.
        showTypeConverter.serialize(object.showType, "show_type", true, jsonGenerator);
        if (object.type != null) {
            getTypeConverter().serialize(object.type, "type", true, jsonGenerator);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
