package unnamed;

/**
 * The contacts screen's (NiceContactsFragment) helper of the phone book. The screen only holds
 * one; no line of it calls a member.
 */
public class ContactsHelper {
}
