package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The one-time "@ a friend" tip of the publish screen: shown over the caption, hidden on a tap or
 * after a few seconds.
 */
public final class PublishTipHelper {
    private static final long TIP_DURATION_MS = 3000;

    private PublishTipHelper() {
    }

    public static void showAtFriendTip(Context context, final View tipView) {
        if (context == null || tipView == null) {
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.setVisibility(View.GONE);
            }
        });
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipView.setVisibility(View.GONE);
            }
        }, TIP_DURATION_MS);
    }
}
