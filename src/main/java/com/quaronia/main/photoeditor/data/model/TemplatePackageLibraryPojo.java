/*
 * Response model for the template package library: the inherited BaseResponsePojo fields plus a
 * "data" object that holds a version string and a list of template packages. The generated
 * LoganSquare mappers fill and write these public fields.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class TemplatePackageLibraryPojo extends BaseResponsePojo {
        @JsonField(name = "data")
        public Entity entity;

        @JsonObject
        public static class Entity {
            @JsonField(name = "package_version")
            public String packageVersion;
            /**
             * Null when the JSON value is missing or is not an array.
             */
            @JsonField(name = "package_library")
            public List<TemplatePackage> packageLibrary;
        }
}
