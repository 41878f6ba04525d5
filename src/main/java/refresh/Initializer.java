/*
 * Single callback handed the refresh layout through onInitialized.
 */
package refresh;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayoutApi;

public interface Initializer {
    void onInitialized(@NonNull RefreshLayoutApi layout);
}
