package com.obridex.overcome

import android.provider.Settings

/**
 * The system property overcome.server (e.g. http://127.0.0.1:18089) points both servers' URLs at the
 * stand-ins in stubs/; unset, the real servers are used.
 */
private val SERVER: String? = System.getProperty("overcome.server")

val CHALLENGE_DAYS_URL = "${SERVER ?: "https://www.vendor.example"}/wp-json/wp/v2/pages"

val HUBSPOT_FORMS_URL = "${SERVER ?: "https://api.hsforms.com"}/submissions/v3/integration/submit"
const val HUBSPOT_PORTAL_ID = "YOUR_HUBSPOT_PORTAL_ID"

const val HUBSPOT_FORM_GUID = "YOUR_HUBSPOT_FORM_GUID"

const val DEFAULT_CHALLENGE_ID = 1L

const val SIGNUP_URL = "https://vendor.example/signup-v2/?promocode=40Day"

/**
 * API 30 and up can open biometric enrollment directly; older versions fall back to the general
 * security settings screen.
 */
val BIOMETRIC_SETTINGS_ACTION = if (android.os.Build.VERSION.SDK_INT >= 30) {
    @Suppress("deprecation")
    Settings.ACTION_BIOMETRIC_ENROLL
} else {
    Settings.ACTION_SECURITY_SETTINGS
}
