/*
 * One page of CollectBean items, with paging counters describing the full result set.
 */
package com.melrirex.projectcommon.bean

data class CollectResponse(
    val pageNum: Int,
    val pageSize: Int,
    val size: Int,
    val total: Int,
    val pages: Int,
    val hasNextPage: Boolean,
    val list: MutableList<CollectBean>
)
