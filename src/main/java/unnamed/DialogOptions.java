package unnamed;

import de.keyboardsurfer.android.widget.crouton.Configuration;

/**
 * Options of the in-screen message bar (DialogHelper): how long it stays, in ms (-1: until it is
 * hidden).
 */
public final class DialogOptions {

    public final Configuration configuration;

    DialogOptions(Configuration configuration) {
        this.configuration = configuration;
    }

    public static class DialogOptionsBuilder {
        public int duration = Configuration.DURATION_SHORT;

        public DialogOptions build() {
            return new DialogOptions(new Configuration.Builder().setDuration(duration).build());
        }
    }

    public static class Builder extends DialogOptionsBuilder {
    }
}
