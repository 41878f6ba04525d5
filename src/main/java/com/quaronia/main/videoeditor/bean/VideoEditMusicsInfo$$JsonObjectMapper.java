/*
 * Reads and writes a VideoEditMusicsInfo as one JSON object. The "data" key is handled here
 * through the MusicListEntity mapper, and every other key goes to the BaseResponsePojo mapper, so
 * inherited fields share the same object. serialize writes "data" first and then the parent's
 * fields inside one pair of braces.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoEditMusicsInfo$$JsonObjectMapper extends JsonMapper<VideoEditMusicsInfo> {
    private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private static final JsonMapper<VideoEditMusicsInfo.MusicListEntity> musicListEntityMapper = LoganSquare.mapperFor(VideoEditMusicsInfo.MusicListEntity.class);

    @Override
    public VideoEditMusicsInfo parse(JsonParser jsonParser) throws IOException {
        VideoEditMusicsInfo videoEditMusicsInfo = new VideoEditMusicsInfo();
        // A fresh parser has no current token yet, so it is advanced once. Any value other than an
        // object start is skipped whole and yields null.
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
            parseField(videoEditMusicsInfo, e, jsonParser);
            // skipChildren passes over any nested value that parseField left unread. The next
            // nextToken then lands on a field name or the closing brace.
            jsonParser.skipChildren();
        }
        return videoEditMusicsInfo;
    }

    @Override
    public void parseField(VideoEditMusicsInfo videoEditMusicsInfo, String str, JsonParser jsonParser) throws IOException {
        if ("data".equals(str)) {
            videoEditMusicsInfo.musicList = musicListEntityMapper.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(videoEditMusicsInfo, str, jsonParser);
        }
    }

    @Override
    public void serialize(VideoEditMusicsInfo videoEditMusicsInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // z decides whether this call writes the enclosing braces. The parent mapper gets false so
        // its fields land inside this object.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (videoEditMusicsInfo.musicList != null) {
            jsonGenerator.writeFieldName("data");
            musicListEntityMapper.serialize(videoEditMusicsInfo.musicList, jsonGenerator, true);
        }
        parentObjectMapper.serialize(videoEditMusicsInfo, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
