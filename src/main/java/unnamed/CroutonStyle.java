package unnamed;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * The look of the photo editors' filter-name crouton (colours and gravity), set field by field;
 * build() gives crouton's own Style, which Crouton.showText takes.
 */
public final class CroutonStyle {

    private CroutonStyle() {
    }

    public static final class Builder {
        /** A colour value (not a resource id); 0 keeps crouton's default. */
        public int backgroundColor;
        /** A colour value (not a resource id); 0 keeps crouton's default. */
        public int textColor;
        public int gravity;

        public Style build() {
            Style.Builder builder = new Style.Builder();
            if (backgroundColor != 0) {
                builder.setBackgroundColorValue(backgroundColor);
            }
            if (textColor != 0) {
                builder.setTextColorValue(textColor);
            }
            if (gravity != 0) {
                builder.setGravity(gravity);
            }
            return builder.build();
        }
    }
}
