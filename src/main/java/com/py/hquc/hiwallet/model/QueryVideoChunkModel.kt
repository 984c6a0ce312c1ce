package com.py.hquc.hiwallet.model

/**
 * 查询视频分片
 */
data class QueryVideoChunkModel(val uploadedChunks: List<Int> = listOf(), val hasFile: Boolean=false)
