/*
 * Contract for sending a name and email as a form.
 */
package com.obridex.overcome.data

interface HubSpotRepository {
    fun submitForm(name: String, email: String)
}
