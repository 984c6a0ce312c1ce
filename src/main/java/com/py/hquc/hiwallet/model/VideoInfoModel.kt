/*
 * Maps Int keys to VideoInfoData in a mutable HashMap; copy() shares that same map rather than
 * duplicating it.
 */
package com.py.hquc.hiwallet.model

data class VideoInfoModel(
    val videoMap: HashMap<Int, VideoInfoData> = hashMapOf()
)
