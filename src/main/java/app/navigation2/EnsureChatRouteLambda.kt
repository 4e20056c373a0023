/*
 * Runs as a coroutine body that makes sure the stack shows the chat for a positive thread id. It
 * decodes the current entry's arguments and navigates to `Chat(id)` only when that entry is not
 * already the same chat, then calls done. `create` copies the captured values for a new
 * completion, and `invoke` runs that copy's `invokeSuspend` directly.
 */
package app.navigation2

import Y1.E_2
import android.os.Bundle
import com.message.app.presentation.navigation.Chat
import lambdas.NavOptionsLambda

class EnsureChatRouteLambda(@JvmField val `$id`: Long, @JvmField val `$navController`: E_2, @JvmField val `$done`: J3.a_2, completion: z3.c_2?) : B3.j_2(2, completion), J3.e_2 {
    override fun create(value: Any?, completion: z3.c_2): z3.c_2 {
      return EnsureChatRouteLambda(this.`$id`, this.`$navController`, this.`$done`, completion)
    }

    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
      val lambda = create(scopeArg as Y3.x_2, completionArg as z3.c_2) as EnsureChatRouteLambda
      lambda.invokeSuspend(Unit)
      return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
      app.presentation.coroutines.Q1_2.l(result)
      // Ids of zero or less skip both navigation and the done callback.
      if (this.`$id` > 0L) {
        val cur = this.`$navController`.g.g() as Y1.m_2?
        // Only navigate when the current entry is not already this chat
        var curMatches = false
        if (cur != null) {
          val destination = cur.e
          if (destination != null && a2.a_2.c(app.worker.J_2.Q(Chat::class)) == destination.i) {
            var bundle = cur.c()
            // A missing argument bundle is replaced by an empty one so the Chat decoding still
            // runs.
            if (bundle == null) {
              bundle = Bundle()
            }
            val arguments: Map<*, *> = w3.y_2.B(cur.e.h)
            val argumentTypes = LinkedHashMap<Any?, Any?>(w3.y_2.w(arguments.size))
            for (entry in arguments.entries) {
              argumentTypes[entry.key] = (entry.value as Y1.h_2).a
            }
            curMatches = (a2.a_2.b(Chat.Companion.serializer(), bundle, argumentTypes) as Chat).threadId == this.`$id`
          }
        }
        if (!curMatches) {
          this.`$navController`.m(Chat(this.`$id`), NavOptionsLambda(22))
        }
        this.`$done`.invoke()
      }
      return Unit
    }
}
