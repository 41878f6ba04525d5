/*
 * Single-method callback that receives a non-null text string.
 */
package shop.callback;

import androidx.annotation.NonNull;

public interface TextCallback {
    void onText(@NonNull String text);
}
