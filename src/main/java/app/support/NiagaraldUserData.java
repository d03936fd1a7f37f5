package app.support;

import kotlinx.serialization.json.JsonObject;

/** The user's data that the backend keeps: the stored text and its parsed settings. */
public final class NiagaraldUserData {
    public static final NiagaraldUserDataCompanion Companion = new NiagaraldUserDataCompanion();
    public final UserDataPayload payload;
    public final JsonObject values;

    /**
     * Both fields are kept as given; values is not checked against payload.
     */
    public NiagaraldUserData(UserDataPayload payload, JsonObject values) {
        this.payload = payload;
        this.values = values;
    }
}
