/*
 * Looks up blog content by id and delivers a Result through LiveData.
 */
package com.obridex.overcome.data

import androidx.lifecycle.LiveData

interface BlogContentRepository {
    fun getBlogContent(blogId: String): LiveData<Result<BlogContent>>
}
