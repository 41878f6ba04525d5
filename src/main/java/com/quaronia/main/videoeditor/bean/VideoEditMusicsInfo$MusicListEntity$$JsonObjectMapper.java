package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.xx;
import unnamed.xz;
import unnamed.yb;

/**
 * Items come from the "list" key. All other keys go to the BaseNextKeyListPojo mapper, which
 * shares the same instance.
 */
public final class VideoEditMusicsInfo$MusicListEntity$$JsonObjectMapper
        extends JsonMapper<VideoEditMusicsInfo.MusicListEntity> {
    private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(
            BaseNextKeyListPojo.class);
    private static final JsonMapper<VideoEditMusicsInfo.MusicItemInfo> saturnMusicInfoItemMapper = LoganSquare.mapperFor(
            VideoEditMusicsInfo.MusicItemInfo.class);

    @Override
    public VideoEditMusicsInfo.MusicListEntity parse(xz jsonParser) throws IOException {
        VideoEditMusicsInfo.MusicListEntity musicListEntity = new VideoEditMusicsInfo.MusicListEntity();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        if (jsonParser.d() != yb.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != yb.END_OBJECT) {
            String e = jsonParser.e();
            jsonParser.a();
            parseField(musicListEntity, e, jsonParser);
            jsonParser.b();
        }
        return musicListEntity;
    }

    @Override
    public void parseField(VideoEditMusicsInfo.MusicListEntity musicListEntity, String str, xz jsonParser) throws IOException {
        if ("list".equals(str)) {
            // A "list" value that is not an array sets items to null, not an empty list. An array
            // element that is not an object is added as a null entry.
            if (jsonParser.d() == yb.START_ARRAY) {
                ArrayList<VideoEditMusicsInfo.MusicItemInfo> arrayList = new ArrayList<>();
                while (jsonParser.a() != yb.END_ARRAY) {
                    arrayList.add(saturnMusicInfoItemMapper.parse(jsonParser));
                }
                musicListEntity.items = arrayList;
                return;
            }
            musicListEntity.items = null;
            return;
        }
        parentObjectMapper.parseField(musicListEntity, str, jsonParser);
    }

    @Override
    public void serialize(VideoEditMusicsInfo.MusicListEntity musicListEntity, xx jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.c();
        }
        List<VideoEditMusicsInfo.MusicItemInfo> list = musicListEntity.items;
        if (list != null) {
            // A null items list leaves out the "list" key entirely. An empty list is still written
            // as an empty array.
            jsonGenerator.a("list");
            jsonGenerator.a();
            for (VideoEditMusicsInfo.MusicItemInfo musicItemInfo : list) {
                // Null entries are skipped on write, so parsing and then serializing drops them.
                if (musicItemInfo != null) {
                    saturnMusicInfoItemMapper.serialize(musicItemInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.b();
        }
        parentObjectMapper.serialize(musicListEntity, jsonGenerator, false);
        if (z) {
            jsonGenerator.d();
        }
    }
}
