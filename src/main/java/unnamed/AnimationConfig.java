package unnamed;

import de.keyboardsurfer.android.widget.crouton.Configuration;

/**
 * The photo editors' crouton timing (how long the filter name shows, and its in/out animations),
 * set field by field; build() gives crouton's own Configuration, which Crouton.showText takes.
 */
public final class AnimationConfig {

    private AnimationConfig() {
    }

    public static final class Builder {
        public int duration = Configuration.DURATION_SHORT;
        public int inAnimation;
        public int outAnimation;

        public Configuration build() {
            Configuration.Builder builder = new Configuration.Builder().setDuration(duration);
            if (inAnimation != 0) {
                builder.setInAnimation(inAnimation);
            }
            if (outAnimation != 0) {
                builder.setOutAnimation(outAnimation);
            }
            return builder.build();
        }
    }
}
