/*
 * Holds one discovery scene: its id, title, content, paster id, start, end and picture URL. It is
 * built from its JSON Pojo through fromPojo and passed between Android components as a Parcelable,
 * with CREATOR taken from DiscoverSceneCreator.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.DiscoverSceneCreator;

public class DiscoverScene implements Parcelable {

    public long sceneId;

    public String title;

    private String content;

    private long pasterId;

    private long start;

    private long end;

    public String picUrl;

    public DiscoverScene() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: sceneId, title, content, pasterId, picUrl,
     * start, end. picUrl comes before start and end here, unlike the field declarations, and
     * changing one side alone shifts every later value.
     */
    public DiscoverScene(Parcel in) {
        sceneId = in.readLong();
        title = in.readString();
        content = in.readString();
        pasterId = in.readLong();
        picUrl = in.readString();
        start = in.readLong();
        end = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sceneId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(pasterId);
        dest.writeString(picUrl);
        dest.writeLong(start);
        dest.writeLong(end);
    }

    /**
     * Android finds this static CREATOR field by name when it unparcels a DiscoverScene.
     */
    public static final Creator<DiscoverScene> CREATOR = new DiscoverSceneCreator();




    /**
     * A null pojo gives an empty scene, with zero ids and null strings, rather than null. The copy
     * goes field by field, and the catch only logs.
     */
    public static DiscoverScene fromPojo(Pojo pojo) {
        DiscoverScene discoverScene = new DiscoverScene();
        if (pojo!= null) {
            try {
                discoverScene.sceneId = pojo.sceneId;
                discoverScene.title = pojo.title;
                discoverScene.content = pojo.content;
                discoverScene.pasterId = pojo.pasterId;
                discoverScene.start = pojo.start;
                discoverScene.end = pojo.end;
                discoverScene.picUrl = pojo.picUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return discoverScene;
    }


    /**
     * Holds the JSON shape of a scene. DiscoverScene$Pojo$$JsonObjectMapper reads and writes the
     * keys named in each JsonField.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "sceneid")
        public long sceneId;
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public String content;
        @JsonField(name = "pasterid")
        public long pasterId;
        @JsonField(name = "start")
        public long start;
        @JsonField(name = "end")
        public long end;
        @JsonField(name = "pic_url")
        public String picUrl;


    }

}
