/*
 * Gives LoganSquare the generic type TypedResponsePojo of LiveReplay.Pojo for parsing a detail
 * response; LiveReplayDetailListener creates one per parse and passes itself in.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.enumerable.LiveReplay;

/**
 * 单个回放实体类
 *
 */

class ReplayResponseType extends ParameterizedType<TypedResponsePojo<LiveReplay.Pojo>> {
    final LiveReplayDetailListener detailListener;
    ReplayResponseType(LiveReplayDetailListener detailListener) {
        this.detailListener = detailListener;
    }
}
