package app.support;

/** The JSON element of a module set (tagged with its id); also reads response bodies as text. */
public final class JsonCodec implements ModuleElement {
    public final int id;

    public JsonCodec(int id) {
        this.id = id;
    }

    /**
     * Returns the stored body as it is; nothing is decoded here.
     */
    public static String bodyOf(ServerResponse response) {
        return response.body;
    }
}
