package com.py.hquc.hiwallet

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.UserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The backend's reply envelope parsed with Gson the way the app's Retrofit converter does. */
class ModelParsingTest {
    @Test
    fun envelopeWithUserInfo() {
        val json = """{"code":200,"message":"ok","data":{"email":"a@b.c","nickname":"A","id":7}}"""
        val type = object : TypeToken<BaseResponse<UserInfoModel>>() {}.type
        val reply: BaseResponse<UserInfoModel> = Gson().fromJson(json, type)
        assertEquals(200, reply.code)
        assertEquals("a@b.c", reply.data!!.email)
        assertEquals(7, reply.data!!.id)
    }

    @Test
    fun expiredSessionEnvelopeHasNoData() {
        val reply: BaseResponse<UserInfoModel> =
            Gson().fromJson("""{"code":10007,"message":"expired"}""", object : TypeToken<BaseResponse<UserInfoModel>>() {}.type)
        assertEquals(10007, reply.code)
        assertNull(reply.data)
    }
}
