/*
 * Holds a fetched blog post's title and body as plain strings.
 */
package com.obridex.overcome.data

data class BlogContent(val title: String, val content: String)
