package app.support

import okhttp3.Response

/** Reads a response body as text (label 1 of its merged class). */
class ResponseReader(label: Int) : (Response) -> String {
    /**
     * A response without a body throws NullPointerException here; string() consumes and closes the
     * body, so it can be read once.
     */
    override fun invoke(response: Response) = response.body!!.string()
}
