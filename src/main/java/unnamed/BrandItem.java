package unnamed;

/**
 * One brand row of a brand search result.
 */
public class BrandItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
