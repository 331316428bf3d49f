/*
 * Posts a lead's name and email to a HubSpot form endpoint through a Volley request queue.
 * submitForm builds the JSON body with buildRequestBody, which splits the full name into first and
 * last name fields, then enqueues the request. The outcome is only logged, and the caller gets
 * nothing back.
 */
package com.obridex.overcome.data

import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.obridex.overcome.HUBSPOT_FORMS_URL
import com.obridex.overcome.HUBSPOT_FORM_GUID
import com.obridex.overcome.HUBSPOT_PORTAL_ID
import com.obridex.overcome.util.splitFullName
import org.json.JSONArray
import org.json.JSONObject
import kotlin.text.Charsets

class DefaultHubSpotRepository(private val queue: RequestQueue): HubSpotRepository {
    companion object {
        val TAG = DefaultHubSpotRepository::class.java.simpleName
    }

    /**
     * Send a post request to HubSpot to capture a lead
     */
    override fun submitForm(name: String, email: String) {
        val json = buildRequestBody(name, email)
        // The request runs on the queue, so submitForm returns before any response arrives. With a
        // body and no method argument, Volley sends it as a POST.
        queue.add(
            JsonObjectRequest(
                "$HUBSPOT_FORMS_URL/$HUBSPOT_PORTAL_ID/$HUBSPOT_FORM_GUID",
                json,
                Response.Listener { response ->
                    Log.i(TAG, "Successfully submitted form to HubSpot $response")
                },
                Response.ErrorListener { e ->
                    val err = e.networkResponse?.data?.let { String(it, Charsets.UTF_8) } ?: e.toString()
                    // The logged text is the server's response body, decoded as UTF-8, when one
                    // came back. Otherwise it is the exception's own description, as for a timeout
                    // with no response.
                    Log.e(TAG, "Error submitting HubSpot form: $err")
                }
            ))
    }

    /**
     * Builds the form submission body with the email, first name and last name fields.
     */
    private fun buildRequestBody(name: String, email: String): JSONObject {
        // The two parts of the name become separate firstname and lastname fields.
        val (firstName, lastName) = name.splitFullName()
        val json = JSONObject()
        val fields = JSONArray()

        val emailField = JSONObject()
        emailField.put("name", "email")
        emailField.put("value", email)
        fields.put(emailField)

        val firstNameField = JSONObject()
        firstNameField.put("name", "firstname")
        firstNameField.put("value", firstName)
        fields.put(firstNameField)

        val lastNameField = JSONObject()
        lastNameField.put("name", "lastname")
        lastNameField.put("value", lastName)
        fields.put(lastNameField)

        // The result has the shape
        // {"fields":[{"name":"email","value":email},{"name":"firstname",...},{"name":"lastname",...}]}.
        json.put("fields", fields)

        return json
    }
}
