package app.device

import app.action.ResultHolder

object ResultValueSelector : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        return (value as ResultHolder).result
    }
}
