package unnamed;

/**
 * How a banner show list's rows behave: the ItemListener every row reports its taps to. Built
 * through Builder.
 */
public final class ListConfig {

    public final ItemListener itemListener;

    private ListConfig(Builder builder) {
        this.itemListener = builder.itemListener;
    }

    public static class Builder {
        public ItemListener itemListener;

        public ListConfig build() {
            return new ListConfig(this);
        }
    }
}
