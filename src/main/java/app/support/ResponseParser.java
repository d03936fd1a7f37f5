package app.support;

import dralalio.launcher.util.exception.ParseServerResponseException;

/** Turns a server response into the app's model object. */
public interface ResponseParser {
    /**
     * Declared to throw ParseServerResponseException, so callers must handle a response that does
     * not parse.
     */
    Object parseResponse(ServerResponse response, TextFormat format) throws ParseServerResponseException;
}
