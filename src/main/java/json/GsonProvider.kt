package json

import com.google.gson.Gson

/**
 * The one Gson that the request handler parses answers with.
 */
object GsonProvider {
    private val gson = Gson()

    fun getGson(): Gson = gson
}
