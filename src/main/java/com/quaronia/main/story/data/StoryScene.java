package com.quaronia.main.story.data;

public class StoryScene {
    public static class Pojo {
    }
}
