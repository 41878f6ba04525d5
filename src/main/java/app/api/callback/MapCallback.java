/*
 * Interface pairing a start signal with a success call that carries a string-to-string map.
 */
package app.api.callback;

import java.util.Map;

public interface MapCallback {

    void onStart();

    void onSuccess(Map<String, String> map);
}
