/*
 * handle accepts an ISNSInfo and returns without acting on it.
 */
package sns;

import com.quaronia.common.data.interfaces.ISNSInfo;

public final class SnsUtils {

    public static void handle(ISNSInfo isnsInfo) {
    }
}
