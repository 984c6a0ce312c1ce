package app.rules

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.CustomerCaseModel
import com.py.hquc.hiwallet.model.CustomerReadAllModel
import com.py.hquc.hiwallet.model.NotifyData
import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.model.ReadAllModel

/** Reads the data json of a socket message or a notification into the model of its [type]. */
object NotifyDataReader {

    fun read(type: String, data: String): Any = Gson().fromJson(data, modelClass(type))

    fun parse(type: String, data: String): Any = read(type, data)

    private fun modelClass(type: String): Class<*> = when (type) {
        "SRV_ORDER_BUY",
        "SRV_ORDER_SELL",
        "SRV_ORDER_REMITTANCE",
        "SRV_ORDER_LOAN",
        "SRV_ORDER_CANCEL",
        "SRV_ORDER_IN_PROGRESS",
        "SRV_ORDER_CHANGE",
        "SRV_ORDER_FAST_CHANGE" -> OrderStatusModel::class.java

        "SRV_SEND_MESSAGE",
        "SRV_MESSAGE_READ",
        "SRV_CUSTOMER_SEND_MESSAGE",
        "SRV_CUSTOMER_MESSAGE_READ" -> ChatModel::class.java

        "SRV_MESSAGE_READ_ALL" -> ReadAllModel::class.java
        "SRV_CUSTOMER_MESSAGE_READ_ALL" -> CustomerReadAllModel::class.java
        "SRV_CUSTOMER_CASE_CHANGE" -> CustomerCaseModel::class.java

        // The business notifications (transfers, trades, real-name checks, cases, ...)
        else -> NotifyData::class.java
    }
}
