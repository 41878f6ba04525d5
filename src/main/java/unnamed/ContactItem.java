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

    /** The picture a contact row shows (none for a plain phone-book entry). */
    public String avatarUrl;
    /** Whether the contact is ticked on the contacts picker. */
    public boolean selected;
}
