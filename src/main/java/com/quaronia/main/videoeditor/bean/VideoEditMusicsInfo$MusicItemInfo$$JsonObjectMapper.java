package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.xx;
import unnamed.xz;
import unnamed.yb;

/**
 * Only the keys cover, id, name and url are mapped. Any other key is ignored, because parseField
 * has no fallback branch. The JSON "id" fills musicId.
 */
public final class VideoEditMusicsInfo$MusicItemInfo$$JsonObjectMapper
        extends JsonMapper<VideoEditMusicsInfo.MusicItemInfo> {
    @Override
    public VideoEditMusicsInfo.MusicItemInfo parse(xz jsonParser)
            throws IOException {
        VideoEditMusicsInfo.MusicItemInfo musicItemInfo = new VideoEditMusicsInfo.MusicItemInfo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // An item value that is not a JSON object gives null, and the list mapper stores that null
        // in items.
        if (jsonParser.d() != yb.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != yb.END_OBJECT) {
            String e = jsonParser.e();
            jsonParser.a();
            parseField(musicItemInfo, e, jsonParser);
            jsonParser.b();
        }
        return musicItemInfo;
    }

    @Override
    public void parseField(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, String str,
                           xz jsonParser)
            throws IOException {
        if ("cover".equals(str)) {
            musicItemInfo.cover = jsonParser.a((String) null);
        }
        else if ("id".equals(str)) {
            musicItemInfo.musicId = jsonParser.o();
        }
        else if ("name".equals(str)) {
            musicItemInfo.name = jsonParser.a((String) null);
        }
        else if ("url".equals(str)) {
            musicItemInfo.url = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(VideoEditMusicsInfo.MusicItemInfo musicItemInfo, xx jsonGenerator,
                          boolean z)
            throws IOException {
        if (z) {
            jsonGenerator.c();
        }
        // Null strings are left out of the output. id is always written, as 0 when never set.
        if (musicItemInfo.cover != null) {
            jsonGenerator.a("cover", musicItemInfo.cover);
        }
        jsonGenerator.a("id", musicItemInfo.musicId);
        if (musicItemInfo.name != null) {
            jsonGenerator.a("name", musicItemInfo.name);
        }
        if (musicItemInfo.url != null) {
            jsonGenerator.a("url", musicItemInfo.url);
        }
        if (z) {
            jsonGenerator.d();
        }
    }
}
