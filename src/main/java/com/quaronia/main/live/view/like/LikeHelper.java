/*
 * Routes like items to and from the right factory. obtainLike chooses by the requested type and
 * recycleLike by the type the item reports, with three wrappers for gift, kiss and normal likes.
 */
package com.quaronia.main.live.view.like;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.quaronia.main.live.gift.kiss.KissFactory;
import com.quaronia.main.live.utils.RedEnvelopeFactory;

public class LikeHelper {

    private static final String TAG = "LikeHelper";

    @WorkerThread
    public static ILike obtainLike(Context context, @ILike.Type int type) {
        // Types other than GIFT and KISS, RED_ENVELOPE included, get a normal item from
        // LikeFactory.
        if (type == ILike.Type.GIFT) {
            return LikeFactory.getInstance(context).getGiftLike();
        } else if (type == ILike.Type.KISS) {
            return KissFactory.getInstance(context).obtainLike2();
        }

        return LikeFactory.getInstance(context).getLikeItem();
    }


    public static void recycleLike(Context context, ILike iLike) {
        if (iLike == null) {
            return;
        }

        @ILike.Type
        int type = iLike.getType();
        // Raw type, so any ILike can be passed to whichever factory is chosen below.
        AbsLikeFactory absLikeFactory;
        // GIFT, and every type not listed below, goes back to LikeFactory.
        if (type == ILike.Type.GIFT) {
            absLikeFactory = LikeFactory.getInstance(context);
        } else if (type == ILike.Type.KISS) {
            absLikeFactory = KissFactory.getInstance(context);
        } else if (type == ILike.Type.RED_ENVELOPE) {
            absLikeFactory = RedEnvelopeFactory.getInstance(context);
        } else {
            absLikeFactory = LikeFactory.getInstance(context);
        }
        absLikeFactory.recycleLike(iLike);
    }


    @WorkerThread
    public static ILike obtainGiftLike(Context context) {
        return obtainLike(context, ILike.Type.GIFT);
    }

    @WorkerThread
    public static ILike obtainKissLike(Context context) {
        return obtainLike(context, ILike.Type.KISS);
    }

    @WorkerThread
    public static ILike obtainNormalLike(Context context) {
        return obtainLike(context, ILike.Type.NORMAL);
    }


}
