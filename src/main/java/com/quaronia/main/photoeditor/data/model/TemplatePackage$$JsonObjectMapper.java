/*
 * Reads and writes the JSON form of TemplatePackage: two category name strings and a list of
 * paster packages. parse steps through one object and passes each field to parseField. Each array
 * element is delegated to the PasterPackage mapper of com.quaronia.main.data.enumerable. serialize
 * writes only non-null values, skipping null list entries.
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

public final class TemplatePackage$$JsonObjectMapper extends JsonMapper<TemplatePackage> {
    /**
     * The fully qualified name is needed because this package has its own PasterPackage class,
     * which HotPackageAndPasters uses unqualified; this mapper deliberately targets the other one.
     */
    private static final JsonMapper<com.quaronia.main.data.enumerable.PasterPackage> COM_NICE_MAIN_DATA_ENUMERABLE_PASTERPACKAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.main.data.enumerable.PasterPackage.class);

    @Override
    public final TemplatePackage parse(JsonParser jsonParser) throws IOException {
        TemplatePackage instance = new TemplatePackage();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as JSON null, yields null instead of an empty TemplatePackage.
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
    public final void parseField(TemplatePackage instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Both name fields take null for JSON null or structured values, and the text form for
        // other scalars.
        if ("catename_cn".equals(fieldName)) {
            instance.chineseCategoryName = jsonParser.getValueAsString(null);
        } else if ("catename_en".equals(fieldName)) {
            instance.englishCategoryName = jsonParser.getValueAsString(null);
        } else if ("pasters".equals(fieldName)) {
            // A non-array pasters value, JSON null included, sets pasters to null; an empty array
            // gives an empty list, and a JSON null element is kept as a null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<com.quaronia.main.data.enumerable.PasterPackage> arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_MAIN_DATA_ENUMERABLE_PASTERPACKAGE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.pasters = arrayList;
                return;
            }
            instance.pasters = null;
        }
    }

    @Override
    public final void serialize(TemplatePackage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Absent names are omitted rather than written as JSON null.
        if (object.chineseCategoryName != null) {
            jsonGenerator.writeStringField("catename_cn", object.chineseCategoryName);
        }
        if (object.englishCategoryName != null) {
            jsonGenerator.writeStringField("catename_en", object.englishCategoryName);
        }
        List<com.quaronia.main.data.enumerable.PasterPackage> list = object.pasters;
        if (list != null) {
            jsonGenerator.writeFieldName("pasters");
            jsonGenerator.writeStartArray();
            for (com.quaronia.main.data.enumerable.PasterPackage pasterPackage : list) {
                // Null entries are dropped, so [x, null] is written as a one-element array.
                if (pasterPackage != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_PASTERPACKAGE__JSONOBJECTMAPPER.serialize(pasterPackage, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
