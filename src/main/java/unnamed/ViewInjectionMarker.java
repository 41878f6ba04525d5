package unnamed;

/**
 * Type of the extra constructor argument that the generated guide views and their base classes pass
 * along; it carries no data.
 */
public final class ViewInjectionMarker {

    private ViewInjectionMarker() {
    }
}
