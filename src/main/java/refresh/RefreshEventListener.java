/*
 * Joins the refresh and state-change callbacks with matching header and footer events: released
 * carries a success flag, moving and animator start carry the offset and body offset, and finish
 * adds success, a ratio and an extended height. Header and footer methods take the same arguments,
 * so one handler shape can serve both ends.
 */
package refresh;

import refreshapi.RefreshFooterDelegate;
import app.refresh.RefreshHeaderDelegate;

public interface RefreshEventListener extends RefreshListener, StateChangeListener {

    void onHeaderReleased(RefreshHeaderDelegate header, boolean isSuccess);

    void onHeaderMoving(RefreshHeaderDelegate header, int offset, int bodyOffset);

    void onHeaderStartAnimator(RefreshHeaderDelegate header, int offset, int bodyOffset);

    void onHeaderFinish(RefreshHeaderDelegate header, boolean isSuccess, float ratio, int offset, int bodyOffset, int extendHeight);

    void onFooterReleased(RefreshFooterDelegate footer, boolean isSuccess);

    void onFooterMoving(RefreshFooterDelegate footer, int offset, int bodyOffset);

    void onFooterStartAnimator(RefreshFooterDelegate footer, int offset, int bodyOffset);

    void onFooterFinish(RefreshFooterDelegate footer, boolean isSuccess, float ratio, int offset, int bodyOffset, int extendHeight);
}
