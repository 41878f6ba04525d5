/*
 * Converts Image.Pojo, the JSON shape of an image, to and from JSON with LoganSquare and Jackson
 * streaming. parse checks that the parser is on an object and passes each field to parseField.
 * parseField reads scalars directly, passes modify_info to the nested ModifyInfoPojo mapper, and
 * builds the tag_info and trademark_info arrays element by element with the Tag.Pojo and Sku.Pojo
 * mappers. serialize mirrors this. Primitive fields are always written; null strings, a null
 * modify_info and null lists are left out. The has_white_border field is read and written only
 * through YesNoConverter.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Image$Pojo$$JsonObjectMapper extends JsonMapper<Image.Pojo> {
    /**
     * Nested mappers are looked up once from LoganSquare's registry and shared by all calls.
     */
    private static final JsonMapper<Sku.Pojo> skuPojoMapper = LoganSquare.mapperFor(Sku.Pojo.class);
    private static final JsonMapper<Image.Pojo.ModifyInfoPojo> modifyInfoPojoMapper = LoganSquare.mapperFor(Image.Pojo.ModifyInfoPojo.class);
    private static final JsonMapper<Tag.Pojo> tagPojoMapper = LoganSquare.mapperFor(Tag.Pojo.class);
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    @Override
    public Image.Pojo parse(JsonParser jsonParser) throws IOException {
        Image.Pojo instance = new Image.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything that is not an object, such as null, is skipped and returns null. The parent
        // mapper then stores that null.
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
    public void parseField(Image.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("has_white_border".equals(fieldName)) {
            // The converter reads the current value, and booleanValue unboxes the result into the
            // primitive field.
            instance.hasWhiteBorder = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("imgid".equals(fieldName)) {
            // Values that cannot be converted to a number yield 0. This also applies to sid and to
            // the float ratios.
            instance.imageId = jsonParser.getValueAsLong();
        } else if ("image_ratio".equals(fieldName)) {
            instance.imageRatio = (float) jsonParser.getValueAsDouble();
        } else if ("modify_info".equals(fieldName)) {
            instance.modifyInfo = modifyInfoPojoMapper.parse(jsonParser);
        } else if ("pic_1080_url".equals(fieldName) || "pic_r1080_url".equals(fieldName)) {
            instance.pic1080 = jsonParser.getValueAsString(null);
        } else if ("pic_210_url".equals(fieldName) || "pic_r210_url".equals(fieldName)) {
            instance.pic210 = jsonParser.getValueAsString(null);
        } else if ("pic_320_url".equals(fieldName) || "pic_r320_url".equals(fieldName)) {
            instance.pic320 = jsonParser.getValueAsString(null);
        } else if ("pic_640_url".equals(fieldName) || "pic_r640_url".equals(fieldName)) {
            instance.pic640 = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(fieldName)) {
            instance.picUrl = jsonParser.getValueAsString(null);
        } else if ("sharp_ratio".equals(fieldName)) {
            instance.sharpRatio = (float) jsonParser.getValueAsDouble();
        } else if ("sid".equals(fieldName)) {
            instance.sid = jsonParser.getValueAsLong();
        } else if ("tag_info".equals(fieldName)) {
            // Each nextToken moves onto the start of one element, and the element mapper reads the
            // whole element. A non-object element such as null adds a null entry, so [{...}, null]
            // yields a list of two.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Tag.Pojo> collection1 = new ArrayList<Tag.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(tagPojoMapper.parse(jsonParser));
                }
                instance.tags = collection1;
            } else {
                // A value that is not an array, such as JSON null, leaves the list null instead of
                // empty.
                instance.tags = null;
            }
        } else if ("trademark_info".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sku.Pojo> collection2 = new ArrayList<Sku.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection2.add(skuPojoMapper.parse(jsonParser));
                }
                instance.trademarks = collection2;
            } else {
                instance.trademarks = null;
            }
        } 
    }

    @Override
    public void serialize(Image.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // The converter writes the whole has_white_border field itself, given its name.
        yesNoConverter.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);

        // Primitives are always written. For example, an unset imageId appears as "imgid":0.
        jsonGenerator.writeNumberField("imgid", object.imageId);

        jsonGenerator.writeNumberField("image_ratio", object.imageRatio);

        if (object.modifyInfo != null) {
            jsonGenerator.writeFieldName("modify_info");
            modifyInfoPojoMapper.serialize(object.modifyInfo, jsonGenerator, true);
        }

        if (object.pic1080 != null) {
            // Only the plain key name is written, so data read from a pic_r* key comes back out
            // under pic_*.
            jsonGenerator.writeStringField("pic_1080_url", object.pic1080);
        }

        if (object.pic210 != null) {
            jsonGenerator.writeStringField("pic_210_url", object.pic210);
        }

        if (object.pic320 != null) {
            jsonGenerator.writeStringField("pic_320_url", object.pic320);
        }

        if (object.pic640 != null) {
            jsonGenerator.writeStringField("pic_640_url", object.pic640);
        }

        if (object.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", object.picUrl);
        }

        jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);

        jsonGenerator.writeNumberField("sid", object.sid);

        // A null list is left out entirely. Null elements are skipped, so a two-element list [tag,
        // null] is written as a one-element array.
        List<Tag.Pojo> lslist = object.tags;
        if (lslist != null) {
            jsonGenerator.writeFieldName("tag_info");
            jsonGenerator.writeStartArray();
            for (Tag.Pojo lslistElement : lslist) {
                if (lslistElement != null) {
                    tagPojoMapper.serialize(lslistElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // Same handling as tag_info: a null list is omitted and null elements are skipped.
        List<Sku.Pojo> lslist2 = object.trademarks;
        if (lslist2 != null) {
            jsonGenerator.writeFieldName("trademark_info");
            jsonGenerator.writeStartArray();
            for (Sku.Pojo lslistElement2 : lslist2) {
                if (lslistElement2 != null) {
                    skuPojoMapper.serialize(lslistElement2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
