package label;

/**
 * An item that a picker shows by its label (province, city, area).
 */
public interface NamedItem {

    String getLabel();
}
