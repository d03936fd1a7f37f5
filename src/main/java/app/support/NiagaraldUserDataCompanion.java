package app.support;

import kotlinx.serialization.json.JsonElementKt;

/** NiagaraldUserData's companion: reads user data from its text. */
public class NiagaraldUserDataCompanion {
    /** Parses the text as a JSON object; anything else throws IllegalArgumentException. */
    public static NiagaraldUserData parse(String text, UserDataFormat format) {
        // The text is parsed with the format's own Json settings, and the payload keeps it
        // unchanged beside the object.
        return new NiagaraldUserData(new UserDataPayload(text),
                JsonElementKt.getJsonObject(format.json.parseToJsonElement(text)));
    }
}
