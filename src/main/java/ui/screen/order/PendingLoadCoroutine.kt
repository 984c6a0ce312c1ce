/*
 * Runs a pending load for the given view model as a hand-written suspend-lambda state machine.
 * invoke builds a fresh instance through create and starts it with a Unit result. The first pass
 * sets label to 1 and passes itself as the continuation to CoroutineCalls.runWith, so a later
 * resume lands in the label-1 branch and completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ui.screen.order

import app.proto.AppContainer
import app.rules.CoroutineCalls
import app.rules.s0_2
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import factory.SessionManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class PendingLoadCoroutine(
    val viewModel: MyPendingViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    // Suspension state: 0 = not started, 1 = resumed after the pending load finished
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            s0_2.i(result)
        } else {
            s0_2.i(result)
            val sessionManager = SessionManager.instance
            val walletRepository = AppContainer.current().walletRepository
            val task = PendingLoadTask(this.viewModel, null)

            // The label must be set before the call, because a resume during or after runWith
            // would otherwise re-enter the start branch and launch the load twice.
            label = 1
            // Any result other than COROUTINE_SUSPENDED means the work finished synchronously, so
            // execution falls through to return Unit.
            if (CoroutineCalls.runWith(walletRepository, task, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invocation gets its own instance, so label state is never shared between runs.
        return PendingLoadCoroutine(this.viewModel, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val coroutine = create(p1, p2) as PendingLoadCoroutine
        return coroutine.invokeSuspend(Result.success(Unit))
    }
}
