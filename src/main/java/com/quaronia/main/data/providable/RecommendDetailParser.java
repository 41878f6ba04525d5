/*
 * LoganSquare ParameterizedType subclass fixing the target type to a TypedResponsePojo of
 * TagAlbumDetailDataPojo, used by RecommendDetailListener.onStream to parse the response body.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.tagwall.pojo.TagAlbumDetailDataPojo;

class RecommendDetailParser extends ParameterizedType<TypedResponsePojo<TagAlbumDetailDataPojo>> {

    final RecommendDetailListener listener;

    RecommendDetailParser(RecommendDetailListener recommendDetailListener) {
        listener = recommendDetailListener;
    }
}
