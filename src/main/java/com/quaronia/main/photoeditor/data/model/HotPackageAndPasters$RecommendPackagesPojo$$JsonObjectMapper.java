/*
 * Maps HotPackageAndPasters.RecommendPackagesPojo to and from JSON: an integer count plus an array
 * of package objects, each delegated to the PasterPackage.Pojo mapper. parse walks one object's
 * fields through parseField and skips unrecognised values. serialize always writes count and
 * writes packages only when the list is non-null.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HotPackageAndPasters$RecommendPackagesPojo$$JsonObjectMapper extends JsonMapper<HotPackageAndPasters.RecommendPackagesPojo> {
    private static final JsonMapper<PasterPackage.Pojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);

    @Override
    public final HotPackageAndPasters.RecommendPackagesPojo parse(JsonParser jsonParser) throws IOException {
        HotPackageAndPasters.RecommendPackagesPojo instance = new HotPackageAndPasters.RecommendPackagesPojo();
        // Moves a fresh parser onto its first token; a parser already inside a larger document
        // keeps its position.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each iteration consumes one name and its value; skipChildren after parseField steps over
        // unread nested structures so the loop stays aligned on field names.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(HotPackageAndPasters.RecommendPackagesPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("count".equals(fieldName)) {
            // count takes the number as sent, or 0 when the value cannot be read as an int.
            instance.count = jsonParser.getValueAsInt();
        } else if ("packages".equals(fieldName)) {
            // Only an array fills packages; any other value, including JSON null, sets it to null.
            // Each element goes through the PasterPackage.Pojo mapper, so a JSON null element
            // becomes a null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<PasterPackage.Pojo> arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.packages = arrayList;
                return;
            }
            instance.packages = null;
        }
    }

    @Override
    public final void serialize(HotPackageAndPasters.RecommendPackagesPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // count is written as stored and is not derived from the list.
        jsonGenerator.writeNumberField("count", object.count);
        List<PasterPackage.Pojo> list = object.packages;
        if (list != null) {
            jsonGenerator.writeFieldName("packages");
            jsonGenerator.writeStartArray();
            for (PasterPackage.Pojo pojo : list) {
                // Null entries are skipped, so count and the array length can diverge: count 3
                // with [p, null, q] is written as count 3 and two packages.
                if (pojo != null) {
                    COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
