// Small stand-in for the content server (WordPress pages with ACF content), which cannot be reached here.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * Answers GET .../wp-json/wp/v2/pages/{id}. Page ids: 1000 + N for day N (N = 1..40), and 2000 + N
 * for the second action of days 2, 5, 10, 20 and 30. First-action pages of days 5, 10, ..., 40
 * carry a video area.
 */
class ContentServer : HttpHandler {

    /** Page id -> JSON body. */
    val pages: Map<String, String> = buildPages()

    override fun handle(exchange: HttpExchange) {
        exchange.use {
            val match = PATH.matchEntire(it.requestURI.path)
            val page = match?.let { m -> pages[m.groupValues[1]] }
            when {
                // Errors carry only a code, while WordPress error bodies also hold a message and a
                // data status.
                page == null -> send(it, 404, """{"code":"rest_post_invalid_id"}""")
                // Any method but GET gets 405 here, whereas WordPress also serves updates on this
                // route and answers an unknown route with rest_no_route and 404.
                it.requestMethod != "GET" -> send(it, 405, """{"code":"rest_no_route"}""")
                else -> send(it, 200, page)
            }
        }
    }

    companion object {
        private val PATH = Regex(".*/wp-json/wp/v2/pages/([^/]+)/?")

        /** Day titles, day 1 first. */
        val TITLES = listOf(
            "Run from fear", "Name your goal", "Small wins", "Find your people", "Rest well",
            "Speak kindly", "Face the morning", "Let go", "Move your body", "Look back",
            "Ask for help", "Say no", "Be thankful", "Tidy one corner", "Listen closely",
            "Try something new", "Forgive", "Breathe", "Share a meal", "Halfway there",
            "Sleep early", "Read a page", "Unplug", "Help someone", "Face a fear",
            "Drink water", "Write a letter", "Go outside", "Celebrate", "Keep going",
            "Slow down", "Laugh", "Make amends", "Plan ahead", "Be honest",
            "Give back", "Find quiet", "Dream big", "Thank yourself", "Overcome",
        )

        /** Days with a second action. */
        val TWO_ACTION_DAYS = setOf(2, 5, 10, 20, 30)

        private fun buildPages(): Map<String, String> {
            val pages = LinkedHashMap<String, String>()
            TITLES.forEachIndexed { index, title ->
                val day = index + 1
                pages["${1000 + day}"] = page(1000 + day, title, video = day % 5 == 0)
                if (day in TWO_ACTION_DAYS) {
                    pages["${2000 + day}"] = page(2000 + day, "$title (option 2)", video = false)
                }
            }
            return pages
        }

        private fun area(html: String, type: String) =
            JSONObject().put("column_content", html).put("column_type", type)

        private fun page(id: Int, title: String, video: Boolean): String {
            val areas = JSONArray()
            areas.put(area("<p>$title: a few minutes of practice for today.</p>" +
                    "<p><a href=\"https://www.example.org/more\">Read more</a></p>", "Text"))
            if (video) {
                areas.put(area("<iframe src=\"https://video.example/player.html?id=$id\"></iframe>", "Video"))
            }
            areas.put(area("<p>Footer: share this page with a friend.</p>", "Text"))
            return JSONObject()
                .put("id", id)
                .put("title", JSONObject().put("rendered", title))
                .put("acf", JSONObject().put("content", JSONArray().put(JSONObject().put("content_areas", areas))))
                .toString()
        }
    }
}
