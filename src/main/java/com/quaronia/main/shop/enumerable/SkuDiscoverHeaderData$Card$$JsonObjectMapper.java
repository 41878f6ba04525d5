/*
 * Converts one banner card between JSON and SkuDiscoverHeaderData.Card. parse walks the object and
 * passes each key to parseField, which reads two strings, two numbers, a nested license and a
 * string-to-string param map; serialize writes them back. Unknown keys are ignored, and parse's
 * skipChildren discards any object or array value they hold.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.License;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SkuDiscoverHeaderData$Card$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.Card> {
    /**
     * A single License mapper is used for both reading and writing the license key.
     */
    private static final JsonMapper<License> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_LICENSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.License.class);

    @Override
    public SkuDiscoverHeaderData.Card parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData.Card instance = new SkuDiscoverHeaderData.Card();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a null inside a banner array, returns null, and the
        // caller stores it as a null list entry.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDiscoverHeaderData.Card instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        } else if ("height".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value cannot be converted, so a malformed
            // height cannot be told apart from an explicit 0. A numeric string such as "120" is
            // parsed to 120.
            instance.height = jsonParser.getValueAsInt();
        } else if ("license".equals(fieldName)) {
            instance.license = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_LICENSE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("param".equals(fieldName)) {
            // Only a JSON object produces a map. Each entry's key comes from the FIELD_NAME text,
            // an explicit JSON null is kept as a null value instead of being dropped, and other
            // scalars become their text.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    String key1 = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        map1.put(key1, null);
                    } else {
                        String value1 = jsonParser.getValueAsString(null);
                        map1.put(key1, value1);
                    }
                }
                instance.param = map1;
            } else {
                instance.param = null;
            }
        } else if ("pic".equals(fieldName)) {
            instance.pic = jsonParser.getValueAsString(null);
        } else if ("proportion".equals(fieldName)) {
            // The value is read as a double and narrowed to float, so 0.1 is stored as the nearest
            // float value.
            instance.proportion = (float) jsonParser.getValueAsDouble();
        }
    }

    @Override
    public void serialize(SkuDiscoverHeaderData.Card object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        // height and proportion are written every time, unlike the string and object fields, so a
        // round trip always produces these two keys.
        jsonGenerator.writeNumberField("height", object.height);
        if (object.license != null) {
            jsonGenerator.writeFieldName("license");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_LICENSE__JSONOBJECTMAPPER.serialize(object.license, jsonGenerator, true);
        }
        Map<String, String> lparamparam = object.param;
        if (lparamparam != null) {
            jsonGenerator.writeFieldName("param");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry1 : lparamparam.entrySet()) {
                jsonGenerator.writeFieldName(entry1.getKey().toString());
                // Null map values are written as JSON null, which parseField reads back as null,
                // so param keeps its null entries through a round trip.
                if (entry1.getValue() != null) {
                    jsonGenerator.writeString(entry1.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.pic != null) {
            jsonGenerator.writeStringField("pic", object.pic);
        }
        jsonGenerator.writeNumberField("proportion", object.proportion);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
