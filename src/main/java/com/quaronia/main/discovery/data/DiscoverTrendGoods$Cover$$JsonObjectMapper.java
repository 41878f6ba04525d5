/*
 * Reads and writes the cover part of a trend goods item as JSON: a picture URL string, a float
 * ratio under "sharp_ratio", and a list of tags. Each tag is handed to the shared Tag.Pojo mapper.
 * parse walks the object's keys and passes each name to parseField, with the parser already on
 * that key's value. parseField fills the matching field and ignores any other name, and serialize
 * writes the same three keys back out.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverTrendGoods$Cover$$JsonObjectMapper extends JsonMapper<DiscoverTrendGoods.Cover> {
    /**
     * Looked up once when the class loads and reused for every tag element, both when parsing and
     * when writing.
     */
    private static final JsonMapper<Tag.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.Pojo.class);

    @Override
    public final DiscoverTrendGoods.Cover parse(JsonParser jsonParser) throws IOException {
        DiscoverTrendGoods.Cover cover = new DiscoverTrendGoods.Cover();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as a JSON null or an array, is skipped whole and yields
        // null instead of an empty Cover.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            cover = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(cover, currentName, jsonParser);
                // Skips whatever parseField left unread, such as an object under an unknown key.
                // After a fully read array the parser sits on its end token, so nothing more is
                // skipped.
                jsonParser.skipChildren();
            }
        }
        return cover;
    }

    @Override
    public final void parseField(DiscoverTrendGoods.Cover cover, String str, JsonParser jsonParser) throws IOException {
        ArrayList<Tag.Pojo> arrayList = null;
        if ("pic_url".equals(str)) {
            cover.picUrl = jsonParser.getValueAsString(null);
        } else if ("sharp_ratio".equals(str)) {
            // A fractional value such as 1.5 is kept as is in the float field in DiscoverTrendGoods.
            cover.sharpRatio = (float) jsonParser.getValueAsDouble(0.0);
        } else if ("tag".equals(str)) {
            // A "tag" value that is not an array, such as null, leaves tags null rather than an
            // empty list. An empty array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_MAIN_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
            }
            cover.tags = arrayList;
        }
    }

    @Override
    public final void serialize(DiscoverTrendGoods.Cover cover, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (cover.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", cover.picUrl);
        }
        // sharp_ratio is always written, as 0.0 when it was never set, while pic_url and tag are
        // left out when null.
        jsonGenerator.writeNumberField("sharp_ratio", cover.sharpRatio);
        List<Tag.Pojo> list = cover.tags;
        if (list != null) {
            jsonGenerator.writeFieldName("tag");
            jsonGenerator.writeStartArray();
            for (Tag.Pojo pojo : list) {
                // Null entries are dropped, so a list of three with one null writes an array of
                // two.
                if (pojo != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
