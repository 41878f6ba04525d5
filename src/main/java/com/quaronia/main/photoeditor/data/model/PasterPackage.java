package com.quaronia.main.photoeditor.data.model;

public class PasterPackage {
    public static class Pojo {
    }
}
