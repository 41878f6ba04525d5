/*
 * Single callback handed the refresh layout when onRefreshFinished fires.
 */
package refresh;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayoutApi;

public interface FooterListener {
     void onRefreshFinished(@NonNull RefreshLayoutApi layout);
}
