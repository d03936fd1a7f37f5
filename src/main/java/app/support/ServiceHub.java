package app.support;

/** What actions reach the app through: the command host that owns them. */
public final class ServiceHub {
    public final CommandHost owner;

    public ServiceHub(CommandHost owner) {
        this.owner = owner;
    }
}
