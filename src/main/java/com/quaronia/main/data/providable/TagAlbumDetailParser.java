/*
 * LoganSquare ParameterizedType subclass that fixes the parse target to a TypedResponsePojo of
 * TagAlbumDetailDataPojo for TagAlbumDetailListener.onStream.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.tagwall.pojo.TagAlbumDetailDataPojo;

class TagAlbumDetailParser extends ParameterizedType<TypedResponsePojo<TagAlbumDetailDataPojo>> {

    final TagAlbumDetailListener listener;

    TagAlbumDetailParser(TagAlbumDetailListener tagAlbumDetailListener) {
        listener = tagAlbumDetailListener;
    }
}
