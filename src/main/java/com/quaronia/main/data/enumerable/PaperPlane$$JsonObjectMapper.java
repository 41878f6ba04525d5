/*
 * Converts between JSON objects holding a numeric "code" and a "data" array and PaperPlane
 * instances, handing each array element to the LoganSquare mapper for PaperPlaneEntity. parse
 * walks the object token by token and passes each value to parseField, which fills statusCode and
 * entities; serialize writes the same two keys back, optionally wrapped in braces. The entity
 * mapper is looked up once into a static field and shared by both directions.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PaperPlane$$JsonObjectMapper extends JsonMapper<PaperPlane> {
    /**
     * Resolved once when the class loads, then reused for every array element in both parse and
     * serialize.
     */
    private static final JsonMapper<PaperPlane.PaperPlaneEntity> PAPER_PLANE_ENTITY_MAPPER = LoganSquare.mapperFor(PaperPlane.PaperPlaneEntity.class);

    @Override
    public final PaperPlane parse(JsonParser jsonParser) throws IOException {
        PaperPlane object = new PaperPlane();
        // A fresh parser has no current token, so it is advanced once; a parser already positioned
        // by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null or a number, is skipped whole and
        // yields null rather than an empty PaperPlane.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value so parseField reads the value.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips nested content that parseField left unread, such as an unknown key holding an
            // object, so the loop resumes at the next field name; after a consumed "data" array
            // the parser sits on END_ARRAY and nothing is skipped.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(PaperPlane object, String str, JsonParser jsonParser) throws IOException {
        if ("code".equals(str)) {
            // Yields 0 when the value is null or cannot be converted to an int.
            object.statusCode = jsonParser.getValueAsInt(0);
        } else if("data".equals(str)) {
            // Any value other than an array, including null, sets entities to null.
            if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PaperPlane.PaperPlaneEntity> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The loop's nextToken leaves the parser on the element's first token; an
                    // element that is not an object comes back null and is added as a null entry.
                    list.add(PAPER_PLANE_ENTITY_MAPPER.parse(jsonParser));
                }
                object.entities = list;
            } else {
                object.entities = null;
            }
        }
    }

    @Override
    public final void serialize(PaperPlane object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject();
        }
        // The code is written even when it is 0.
        jsonGenerator.writeNumberField("code", object.statusCode);
        List<PaperPlane.PaperPlaneEntity> lslist = object.entities;
        // A null list omits the "data" key entirely, while an empty list writes [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();

            for (PaperPlane.PaperPlaneEntity lslistElement : lslist) {
                // Null elements are dropped, so a list containing nulls comes back shorter after a
                // round trip.
                if (lslistElement != null) {
                    PAPER_PLANE_ENTITY_MAPPER.serialize(lslistElement, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject();
        }
    }
}
