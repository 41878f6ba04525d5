/*
 * Maps a MusicListEntity, a page of music items, to and from JSON. The "list" array is handled
 * here, with each element passed through the MusicItemInfo mapper. Every other key goes to the
 * BaseNextKeyListPojo mapper. serialize writes the list and then the parent's fields inside one
 * object.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoEditMusicsInfo$MusicListEntity$$JsonObjectMapper
        extends JsonMapper<VideoEditMusicsInfo.MusicListEntity> {
    private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(
            BaseNextKeyListPojo.class);
    private static final JsonMapper<VideoEditMusicsInfo.MusicItemInfo> saturnMusicInfoItemMapper = LoganSquare.mapperFor(
            VideoEditMusicsInfo.MusicItemInfo.class);

    @Override
    public VideoEditMusicsInfo.MusicListEntity parse(JsonParser jsonParser) throws IOException {
        VideoEditMusicsInfo.MusicListEntity musicListEntity = new VideoEditMusicsInfo.MusicListEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String e = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(musicListEntity, e, jsonParser);
            jsonParser.skipChildren();
        }
        return musicListEntity;
    }

    @Override
    public void parseField(VideoEditMusicsInfo.MusicListEntity musicListEntity, String str, JsonParser jsonParser) throws IOException {
        if ("list".equals(str)) {
            // Only a real array fills items. A JSON null or any other value under "list" sets
            // items to null rather than to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<VideoEditMusicsInfo.MusicItemInfo> arrayList = new ArrayList<>();
                // Each nextToken moves onto an element's first token, and the item mapper consumes
                // the element through its END_OBJECT. Example: [{...}, null] gives a two-element
                // list whose second entry is null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(saturnMusicInfoItemMapper.parse(jsonParser));
                }
                musicListEntity.items = arrayList;
                return;
            }
            musicListEntity.items = null;
            return;
        }
        // Keys other than "list", such as the paging fields of the base class, are parsed by the
        // parent mapper.
        parentObjectMapper.parseField(musicListEntity, str, jsonParser);
    }

    @Override
    public void serialize(VideoEditMusicsInfo.MusicListEntity musicListEntity, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<VideoEditMusicsInfo.MusicItemInfo> list = musicListEntity.items;
        // A null list omits the "list" key entirely, while an empty list writes "list": [].
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (VideoEditMusicsInfo.MusicItemInfo musicItemInfo : list) {
                // Null elements are dropped on output, so [{...}, null] read in is written back
                // with one element.
                if (musicItemInfo != null) {
                    saturnMusicInfoItemMapper.serialize(musicItemInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent write its fields without braces of its own, inside this
        // object.
        parentObjectMapper.serialize(musicListEntity, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
