// Small stand-in for the lead-capture form server (HubSpot forms API), which cannot be reached here.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Accepts POST .../submissions/v3/integration/submit/{portal}/{form} and records the submitted
 * fields in [submissions].
 */
class FormServer : HttpHandler {

    override fun handle(exchange: HttpExchange) {
        exchange.use {
            when {
                !PATH.matches(it.requestURI.path) -> send(it, 404, """{"message":"Not found"}""")
                it.requestMethod != "POST" -> send(it, 405, """{"message":"Method not allowed"}""")
                else -> {
                    val body = it.requestBody.readBytes().toString(Charsets.UTF_8)
                    val fields = parseFields(body)
                    if (fields == null) {
                        send(it, 400, """{"message":"Invalid body"}""")
                    } else {
                        submissions.add(fields)
                        send(it, 200, """{"inlineMessage":"Thanks"}""")
                    }
                }
            }
        }
    }

    /**
     * Only the fields array is read, and any names and values are accepted; HubSpot also checks
     * the portal and form ids and rejects invalid fields.
     */
    private fun parseFields(body: String): Map<String, String>? = try {
        val array = JSONObject(body).getJSONArray("fields")
        val fields = LinkedHashMap<String, String>()
        for (i in 0 until array.length()) {
            val field = array.getJSONObject(i)
            fields[field.getString("name")] = field.optString("value", "")
        }
        fields
    } catch (e: JSONException) {
        null
    }

    companion object {
        private val PATH = Regex(".*/submissions/v3/integration/submit/[^/]+/[^/]+/?")

        /** Every accepted submission, as field name -> value, oldest first. */
        @JvmField
        val submissions: MutableList<Map<String, String>> = CopyOnWriteArrayList()
    }
}
