// Stand-in for Firebase Analytics, which is not served here: the Firebase entry object.
package com.google.firebase.ktx

object Firebase
