/*
 * Carries one PublishConfig.Config in a final field, so the reference cannot be reassigned.
 */
package app.event;

import com.quaronia.main.live.data.PublishConfig;

public class PublishConfigHolder {

    public final PublishConfig.Config config;

    public PublishConfigHolder(final PublishConfig.Config config) {
        this.config = config;
    }
}
