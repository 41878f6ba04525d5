/*
 * Adds to RefreshInternal one setter for a no-more-data flag, which returns a boolean.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshHeaderDelegate extends RefreshInternal {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
