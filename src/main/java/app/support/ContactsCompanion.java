package app.support;

/** ContactsRepository's companion. */
public final class ContactsCompanion {
}
