package unnamed;

/**
 * A text row of the live relationship audience list: a section header or a plain message line.
 */
public class RelationshipData {

    public final String text;

    public final boolean header;

    public RelationshipData(String text, boolean header) {
        this.text = text;
        this.header = header;
    }
}
