package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.story.data.StoryScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Maps StorySceneListDataPojo to and from JSON under the keys nextkey, timeline and
 * totalUnreadCount.
 */
public final class StorySceneListDataPojo$$JsonObjectMapper extends
        JsonMapper<StorySceneListDataPojo> {
    private static final JsonMapper<StoryScene.Pojo> storyPojoMapper = LoganSquare.mapperFor(StoryScene.Pojo.class);

    @Override
    public StorySceneListDataPojo parse(ang jsonParser) throws IOException {
        StorySceneListDataPojo object = new StorySceneListDataPojo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        if (jsonParser.d() != ani.START_OBJECT) {
            jsonParser.b();
            return null;
        } 
        while (jsonParser.a() != ani.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(object, fieldName, jsonParser);
            jsonParser.b();
        }
        return object;
    }

    @Override
    public void parseField(StorySceneListDataPojo object, String fieldName, ang jsonParser)
            throws IOException {
        if ("nextkey".equals(fieldName)) {
            object.nextKey = jsonParser.a((String) null);
        } else if ("timeline".equals(fieldName)) {
            // Any value other than an array, including JSON null, sets timeline to null. An empty
            // array gives an empty list.
            if (jsonParser.d() == ani.START_ARRAY) {
                ArrayList<StoryScene.Pojo> list = new ArrayList<StoryScene.Pojo>();
                while (jsonParser.a() != ani.END_ARRAY) {
                    // Whatever storyPojoMapper.parse returns is added, including null.
                    list.add(storyPojoMapper.parse(jsonParser));
                }
                object.timeline = list;
            } else {
                object.timeline = null;
            }
        } else if ("totalUnreadCount".equals(fieldName)) {
            // If the key is absent, totalUnreadCount keeps its default of 0.
            object.totalUnreadCount = jsonParser.n();
        }
    }

    @Override
    public void serialize(StorySceneListDataPojo object, ane jsonGenerator,
                          boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.nextKey != null) {
            jsonGenerator.a("nextkey", object.nextKey);
        }
        List<StoryScene.Pojo> lstSources = object.timeline;
        if (lstSources != null) {
            jsonGenerator.a("timeline");
            jsonGenerator.a();
            // Null elements are skipped, so the written array can be shorter than the list.
            for (StoryScene.Pojo element : lstSources) {
                if (element != null) {
                    storyPojoMapper.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.b();
        }

        // Always written, even when the value is 0.
        jsonGenerator.a("totalUnreadCount", object.totalUnreadCount);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
