/*
 * Maps one MusicItemInfo to and from a flat JSON object with the keys cover, id, name and url.
 * parse walks the object field by field, and parseField stores the recognized keys and ignores
 * unknown ones. serialize writes the same keys and leaves out null strings. The selected flag is
 * neither read nor written.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoEditMusicsInfo$MusicItemInfo$$JsonObjectMapper
        extends JsonMapper<VideoEditMusicsInfo.MusicItemInfo> {
    @Override
    public VideoEditMusicsInfo.MusicItemInfo parse(JsonParser jsonParser)
            throws IOException {
        VideoEditMusicsInfo.MusicItemInfo musicItemInfo = new VideoEditMusicsInfo.MusicItemInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A JSON null or other non-object value yields null, and the list mapper adds that
            // null to its list as is.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String e = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(musicItemInfo, e, jsonParser);
            jsonParser.skipChildren();
        }
        return musicItemInfo;
    }

    @Override
    public void parseField(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, String str,
                           JsonParser jsonParser)
            throws IOException {
        if ("cover".equals(str)) {
            // With a null default, getValueAsString yields null for a value that cannot be read as
            // text, such as an object or array.
            musicItemInfo.cover = jsonParser.getValueAsString((String) null);
        }
        else if ("id".equals(str)) {
            // The JSON key is "id" while the field is musicId. Jackson's getValueAsLong returns 0
            // when the value cannot be converted, for example a JSON null.
            musicItemInfo.musicId = jsonParser.getValueAsLong();
        }
        else if ("name".equals(str)) {
            musicItemInfo.name = jsonParser.getValueAsString((String) null);
        }
        else if ("url".equals(str)) {
            musicItemInfo.url = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, JsonGenerator jsonGenerator,
                          boolean z)
            throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (musicItemInfo.cover != null) {
            jsonGenerator.writeStringField("cover", musicItemInfo.cover);
        }
        // id is written every time, 0 included, while each string field is omitted when null.
        jsonGenerator.writeNumberField("id", musicItemInfo.musicId);
        if (musicItemInfo.name != null) {
            jsonGenerator.writeStringField("name", musicItemInfo.name);
        }
        if (musicItemInfo.url != null) {
            jsonGenerator.writeStringField("url", musicItemInfo.url);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
