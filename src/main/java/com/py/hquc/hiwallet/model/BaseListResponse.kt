/*
 * Generic immutable page of results: the items plus the paging fields.
 */
package com.py.hquc.hiwallet.model

/**
 * Only list has no default, so it must always be given; out T lets a page of a subtype serve as a
 * page of its supertype.
 */
data class BaseListResponse<out T>(val list: List<T>,
                                   val isLastPage: Boolean = false,
                                   val nextPage: Int = 0,
                                   val pageSize: Int = 0)
