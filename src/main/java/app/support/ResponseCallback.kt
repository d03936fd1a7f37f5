package app.support

import okhttp3.Response

/** Takes the response of a call whose answer isn't needed: its status code (label 21 of its merged class). */
class ResponseCallback(label: Int) : (Response) -> Int {
    /**
     * Only the status code is read; label has no effect on what is returned.
     */
    override fun invoke(response: Response) = response.code
}
