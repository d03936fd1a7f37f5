package app.support;

/** The device's user profiles. */
public interface UserRepository {
}
