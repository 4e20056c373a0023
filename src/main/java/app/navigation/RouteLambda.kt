/*
 * Each instance is fixed to one kind at construction, and invoke runs only that kind's branch. The
 * branches supply defaults, test for null, map entities, look up navigation transitions, configure
 * NavigateOptions for popping the back stack, and scale integers. Each branch casts p1 to the type
 * it expects, so calling an instance with the wrong argument type throws ClassCastException. Any
 * kind not listed, including negative values or values above 28, falls to the final branch, which
 * sets a semantics role on the receiver.
 */
package app.navigation

import animation.Specs
import app.messages.Conversation
import app.navigation2.AppNavGraph
import app.navigation2.NoOpBuilderLambda
import app.prefs.BlockUnknownSendersMigration
import app.presentation.coroutines.Builders
import collections.FlagHolder
import collections.NavigateOptions
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.presentation.navigation.ConversationList
import com.message.app.presentation.navigation.KidModePin
import com.message.app.presentation.navigation.PrivateGate
import coroutines.dispatch.Dispatcher
import defaults.Defaults
import mappers.EntityMappers
import semantics.SemanticsPropertyReceiver
import semantics.SemanticsSetters
import sorting.CollectionSorter
import transitions.Fades

// Several small lambda bodies in one class; kind selects which one runs.
class RouteLambda(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> Defaults.supplier.invoke()
      1 -> (p1 == null)
      2 -> Builders.listOfOne(BlockUnknownSendersMigration)
      3 -> EntityMappers.toDomain(p1 as ConversationEntity)
      // True only for exactly one recipient; a conversation with two recipients gives false.
      4 -> (p1 as Conversation).recipientIds.size == 1
      // A safe cast, so any non-Dispatcher argument, including null, yields null instead of
      // throwing.
      5 -> (p1 as? Dispatcher)
      6 -> 3000L
      7 -> {
        return p1
      }
      8 -> {
        return AppNavGraph.popEnterTransition
      }
      9 -> {
        return AppNavGraph.popExitTransition
      }
      10 -> {
        return AppNavGraph.enterTransition
      }
      11 -> {
        return AppNavGraph.exitTransition
      }
      12 -> {
        return AppNavGraph.popEnterTransition
      }
      13 -> {
        return AppNavGraph.popExitTransition
      }
      14 -> {
        val options = p1 as NavigateOptions
        options.singleTop = true
        return Unit
      }
      15 -> {
        // Integer division truncates toward zero, so 10 gives 2 and -10 gives -2.
        return (p1 as Int) / 4
      }
      16 -> {
        // Negation happens before the division, so 10 becomes -10 / 4 = -2.
        return -(p1 as Int) / 4
      }
      17 -> {
        return -(p1 as Int) / 4
      }
      18 -> {
        return (p1 as Int) / 4
      }
      19 -> {
        return AppNavGraph.enterTransition
      }
      20 -> {
        return AppNavGraph.exitTransition
      }
      21 -> {
        // Both halves of the pair are built from the same tween arguments, so the fade-in and the
        // fade-out run with matching timing.
        return Builders.together(Fades.fadeIn(Specs.tween(150, 0, null, 6), 0.0f, 2), Fades.fadeOut(Specs.tween(150, 0, null, 6), 2))
      }
      22 -> {
        val options = p1 as NavigateOptions
        // Targets ConversationList and resets the id and inclusive flag first, so no earlier
        // pop-up-to setting survives.
        options.popUpToClass = ConversationList::class
        options.popUpToId = -1
        options.popUpToInclusive = false
        val popUpTo = FlagHolder()
        // Inclusive takes whatever enabled value the builder leaves on the fresh holder, which
        // starts out with its own default.
        NoOpBuilderLambda.invoke(popUpTo)
        options.popUpToInclusive = popUpTo.enabled
        options.saveState = false
        options.singleTop = true
        return Unit
      }
      23 -> {
        val options = p1 as NavigateOptions
        options.popUpToClass = PrivateGate::class
        options.popUpToId = -1
        options.popUpToInclusive = false
        val popUpTo = FlagHolder()
        // Enabled is forced to true, so the PrivateGate destination is popped along with
        // everything above it.
        popUpTo.enabled = true
        options.popUpToInclusive = popUpTo.enabled
        options.saveState = false
        return Unit
      }
      24 -> {
        val options = p1 as NavigateOptions
        options.popUpToClass = KidModePin::class
        options.popUpToId = -1
        options.popUpToInclusive = false
        val popUpTo = FlagHolder()
        // As with PrivateGate, inclusive is true, so KidModePin itself is removed from the back
        // stack.
        popUpTo.enabled = true
        options.popUpToInclusive = popUpTo.enabled
        options.saveState = false
        return Unit
      }
      25 -> {
        return (p1 as Int) / 12
      }
      26 -> {
        return Unit
      }
      27 -> {
        return CollectionSorter.sorted(p1 as List<*>)
      }
      28 -> {
        // Negation happens before the division, so 7 gives -7 / 2 = -3.
        return -(p1 as Int) / 2
      }
      else -> {
        val receiver = p1 as SemanticsPropertyReceiver
        // Role 0 is passed as given for every kind that reaches this branch.
        SemanticsSetters.setRole(receiver, 0)
        return Unit
      }
    }
  }
}
