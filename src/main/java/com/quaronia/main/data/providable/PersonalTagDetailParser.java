/*
 * Subclass of LoganSquare's ParameterizedType whose fixed type argument tells LoganSquare.parse to
 * build a TypedResponsePojo holding a PersonalTagDetailPojo; PersonalTagDetailListener.onStream
 * passes itself in.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.tagdetail.pojo.PersonalTagDetailPojo;

class PersonalTagDetailParser extends ParameterizedType<TypedResponsePojo<PersonalTagDetailPojo>> {

    final PersonalTagDetailListener listener;

    PersonalTagDetailParser(PersonalTagDetailListener personalTagDetailListener) {
        listener = personalTagDetailListener;
    }
}
