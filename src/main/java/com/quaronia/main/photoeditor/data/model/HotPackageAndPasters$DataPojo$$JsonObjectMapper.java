/*
 * Reads and writes the JSON form of HotPackageAndPasters.DataPojo in the LoganSquare mapper style
 * over Jackson's streaming parser and generator. parse walks the tokens of one object and
 * dispatches each field name to parseField, which fills the matching field and hands nested values
 * to the PasterPackage.Pojo, RecommendPackagesPojo and Sticker mappers held in static fields.
 * serialize writes only non-null fields, in a fixed order, with lists as arrays. Field names not
 * listed in parseField are skipped when reading.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HotPackageAndPasters$DataPojo$$JsonObjectMapper extends JsonMapper<HotPackageAndPasters.DataPojo> {
    /**
     * Child mappers are looked up once when the class loads and are shared by every parse and
     * serialize call.
     */
    private static final JsonMapper<PasterPackage.Pojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);
    private static final JsonMapper<HotPackageAndPasters.RecommendPackagesPojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_HOTPACKAGEANDPASTERS_RECOMMENDPACKAGESPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HotPackageAndPasters.RecommendPackagesPojo.class);
    private static final JsonMapper<Sticker> COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

    @Override
    public final HotPackageAndPasters.DataPojo parse(JsonParser jsonParser) throws IOException {
        HotPackageAndPasters.DataPojo instance = new HotPackageAndPasters.DataPojo();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one; a parser already positioned inside an enclosing document keeps its place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null or an array, is skipped and yields null
        // rather than an empty instance; for a scalar value skipChildren does nothing.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the extra nextToken moves onto its value
        // before parseField runs.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField the parser sits on the value's last token, or still on a START
            // token if the field was not recognised; skipChildren then jumps over any unread
            // object or array so the next nextToken lands on the following field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(HotPackageAndPasters.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Both hotPasters and popRecommendPasters go through the same PasterPackage.Pojo mapper,
        // which returns null for a JSON null value.
        if ("hotPasters".equals(fieldName)) {
            instance.hotPasters = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("popRecommendPasters".equals(fieldName)) {
            instance.popRecommendPasters = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recPasters".equals(fieldName)) {
            // Any non-array value for recPasters, JSON null included, leaves the field null, while
            // an empty array gives an empty list. A JSON null element is added as a null entry,
            // because the Sticker mapper returns null for it.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Sticker> arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.recPasters = arrayList;
                return;
            }
            instance.recPasters = null;
        } else if ("recommendPackages".equals(fieldName)) {
            instance.recommendPackages = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_HOTPACKAGEANDPASTERS_RECOMMENDPACKAGESPOJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("scenePasters".equals(fieldName)) {
            // scenePasters follows the same array rules as recPasters.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Sticker> arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.scenePasters = arrayList;
                return;
            }
            instance.scenePasters = null;
        } else if ("version".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null and for objects or arrays, and gives
            // the text form for numbers and booleans.
            instance.version = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(HotPackageAndPasters.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when the caller has already opened the enclosing object and
        // wants only the fields written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out entirely, so reading this output back leaves them null.
        if (object.hotPasters != null) {
            jsonGenerator.writeFieldName("hotPasters");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(object.hotPasters, jsonGenerator, true);
        }
        if (object.popRecommendPasters != null) {
            jsonGenerator.writeFieldName("popRecommendPasters");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(object.popRecommendPasters, jsonGenerator, true);
        }
        List<Sticker> list = object.recPasters;
        if (list != null) {
            jsonGenerator.writeFieldName("recPasters");
            jsonGenerator.writeStartArray();
            for (Sticker sticker : list) {
                // Null list entries are dropped on output; a list read as [a, null, b] is written
                // with two stickers and comes back one element shorter after a re-read.
                if (sticker != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.recommendPackages != null) {
            jsonGenerator.writeFieldName("recommendPackages");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_HOTPACKAGEANDPASTERS_RECOMMENDPACKAGESPOJO__JSONOBJECTMAPPER.serialize(object.recommendPackages, jsonGenerator, true);
        }
        list = object.scenePasters;
        if (list != null) {
            jsonGenerator.writeFieldName("scenePasters");
            jsonGenerator.writeStartArray();
            for (Sticker sticker : list) {
                if (sticker != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.version != null) {
            jsonGenerator.writeStringField("version", object.version);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
