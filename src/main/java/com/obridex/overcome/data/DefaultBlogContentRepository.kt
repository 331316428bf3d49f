/*
 * Fetches one blog post over HTTP with Volley and turns its JSON into a BlogContent.
 * getBlogContent builds the URL from the shared base and the id, queues a GET and returns a
 * LiveData at once. The response or error listener later sets that LiveData to a success or a
 * failure. getContentFromAcf flattens the nested content areas into one string for the body.
 */
package com.obridex.overcome.data

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import com.obridex.overcome.CHALLENGE_DAYS_URL

import org.json.JSONException
import org.json.JSONObject

class DefaultBlogContentRepository(private val queue: RequestQueue) : BlogContentRepository {

    /**
     * Each call makes a new request and a fresh LiveData, so observers of an earlier one get no
     * update; it holds no value until a listener sets it.
     */
    override fun getBlogContent(blogId: String): LiveData<Result<BlogContent>> {
        val blogContent = MutableLiveData<Result<BlogContent>>()
        val url = "$CHALLENGE_DAYS_URL/$blogId"

        val jsonRequest = JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                Response.Listener { response ->
                    blogContent.value = try {
                        // A missing key or wrong type here or in getContentFromAcf throws
                        // JSONException, which becomes a failure rather than a crash.
                        val title = response.getJSONObject("title").getString("rendered")
                        val content = getContentFromAcf(response.getJSONObject("acf"))
                        Result.success(BlogContent(title, content))
                    } catch (e: JSONException) {
                        Log.e(TAG, "Error parsing blog content JSON response", e)
                        Result.failure(e)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, "Error fetching resource", error)
                    // Network failures, timeouts and HTTP error statuses arrive here, and the
                    // VolleyError is passed on as the failure.
                    blogContent.value = Result.failure(error)
                })
        // Each attempt waits up to ten seconds, with Volley's default retry count and backoff
        // multiplier.
        jsonRequest.retryPolicy = DefaultRetryPolicy(
                TIMEOUT_MILLISECONDS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(jsonRequest)

        return blogContent
    }

    /**
     * Walks content in order, then each entry's content_areas, collecting every column_content
     * string; a missing content_areas or column_content ends the parse with JSONException.
     */
    private fun getContentFromAcf(acf: JSONObject): String {
        val html = mutableListOf<String>()

        val contentJson = acf.getJSONArray("content")

        for (i in 0 until contentJson.length()) {
            val contentAreas = contentJson.getJSONObject(i).getJSONArray("content_areas")
            for (j in 0 until contentAreas.length()) {
                val columnJson = contentAreas.getJSONObject(j)
                var columnContent = columnJson.getString("column_content")

                // A missing column_type counts as an empty string, so the column is kept unchanged
                // instead of failing the parse.
                val columnType = try {
                    columnJson.getString("column_type")
                } catch (e: JSONException) {
                    ""
                }
                // Only the exact, case-sensitive value Video triggers this; every player.html
                // query in the column gets showLogo=0 as its first parameter.
                if (columnType == "Video") {
                    // Hide the logo at the top of videos
                    columnContent = columnContent.replace("/player.html?", "/player.html?showLogo=0&")
                }
                // For example, two sections with 2 and 1 areas give three strings, and the first
                // two are returned joined by a newline.
                html.add(columnContent)
            }
        }

        // Leave out the last content area. With one area or none, the body is empty rather than an
        // error.
        return html.dropLast(1).joinToString(separator = "\n")
    }

    companion object {
        /**
         * The tag is the interface's simple name, BlogContentRepository, not this class's name.
         */
        private val TAG = BlogContentRepository::class.java.simpleName
        private const val TIMEOUT_MILLISECONDS = 10000
    }
}
