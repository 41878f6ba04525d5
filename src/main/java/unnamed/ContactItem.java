package unnamed;

/**
 * One phone-book entry: the name shown and the mobile number.
 */
public class ContactItem {
    public String name;
    public String mobile;

    public ContactItem() {
    }

    public ContactItem(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }
}
