package app.device

import events.EventArg

object EmptyEventHandler : (Any) -> Any {
    override fun invoke(value: Any): Any {
        (value as EventArg)
        return Unit
    }
}
