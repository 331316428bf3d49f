/*
 * Converts between full names and first/last name pairs.
 */
package com.obridex.overcome.util

fun String.splitFullName(): Pair<String, String> {
    val split = split(" ")
    val firstName = split.first()
    // Every word after the first becomes the last name, so a single-word name gives an empty last
    // name.
    val lastName = split.subList(1, split.size).joinToString(separator = " ")
    return firstName to lastName
}

fun makeFullName(firstName: String, lastName: String): String {
    return "${firstName.trim()} ${lastName.trim()}"
}
