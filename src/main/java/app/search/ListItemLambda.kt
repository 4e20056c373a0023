/*
 * Packs many unrelated one-argument callbacks into a single class. Kind picks the branch, input
 * and captured hold the two values that branch needs, and invoke casts them to the types it
 * expects. Kinds 0 to 9 map a list index to its element and hand it to input. The rest serve
 * placement, drawing, transition and popup effects, completion handlers, and drag or scroll
 * handling. Results are the mapped value, a disposer, an animation spec or Unit. A mismatch
 * between kind and the stored types shows up only at call time as ClassCastException.
 */
package app.search

import animation.AnimatedContentScope
import animation.AnimatedZIndex
import animation.ContentTransform
import animation.SizeTransform
import animationcore.AnimationSpecKt
import animationcore.DeferredAnimation
import animationcore.FiniteAnimationSpec
import animationcore.InfiniteAnimation
import animationcore.InfiniteTransition
import animationcore.Segment
import animationcore.Transition
import animationcore.TransitionAnimationState
import animationcore.TransitionEffectLambda
import base.Unit
import collections.ArrayUtils
import common.ComponentsKt
import contexts.ContextScope
import dispatch.CoroutineStart
import dispatch.Launcher
import drag.ControllerOwner
import drag.DragTarget
import drawing.ContentDrawScope
import drawing.DrawScopeKt
import effects.DisposableStub
import foundation.EffectDisposer
import functions.Function1
import futures.CancellableFuture
import geometry.OffsetKt
import gestures.DeltaAccumulator
import gestures.DeltaValue
import gestures.DragDefaults
import gestures.DragNode
import gestures.DragStopped
import gestures.Orientation
import gestures.Registration
import gestures.ScrollAdapter
import gestures.ScrollConfig
import gestures.ScrollingLogic
import graphics.BlockLayerNode
import graphics.Brush
import graphics.GenericOutline
import graphics.Path
import graphics.SimpleLayerNode
import kotlin.jvm.internal.Lambda
import app.chat.ui.DispatchingFunction1
import layout.Placeable
import layout.PlacementScope
import mapping.MappingLambda
import modifier.ZIndexNode
import node.NodeDrawScope
import node.NodeLocals
import nodes.Candidate
import nodes.Receiver
import packing.FloatPacking
import platform.CompositionLocals
import platform.ViewConfiguration
import pointer.PointerChange
import popup.PopupDisposable
import popup.PopupLayout
import popup.PopupPositionProvider
import requests.Request
import requests.RequestRegistry
import runtime.DisposableEffectScope
import runtime.MutableFloatState
import runtime.State
import shared.VelocityTracking
import shared.Worker
import textfield.Session
import units.IntOffsetKt
import units.IntSize
import units.Velocities
import velocity.VelocityTracker
import work.Preconditions
import work.StopException

// One-argument function whose behavior is selected by kind.
class ListItemLambda : Lambda<Any?>, Function1 {
    /**
     * Chooses the branch in invoke; any value above 28 falls to the final branch.
     */
    @JvmField val kind: Int
    /**
     * First stored value; its required type depends on kind.
     */
    @JvmField val input: Any?
    @JvmField val captured: Any?

    constructor(kind: Int, input: Any?, captured: Any?) : super(1) {
        this.kind = kind
        this.input = input
        this.captured = captured
    }

    /**
     * Builds a kind 19 instance that stores predicate as input and fallback as captured. invoke
     * returns fallback only for candidates the predicate accepts.
     */
    constructor(predicate: Function1, fallback: Receiver?) : super(1) {
        kind = 19
        input = predicate as Lambda<*>
        captured = fallback
    }

    /**
     * Casts p1 and the stored values per branch; every branch returns without falling through to
     * another.
     */
    override fun invoke(p1: Any?): Any? {
        var end = 0L
        val noVelocity = 0.0F
        val noReceiver: Receiver? = null
        val done = Unit.INSTANCE
        val captured = this.captured
        val input = this.input
        when (kind) {
            0 -> {
                // Kinds 0, 1, 3 and 4 look up the element at the given index and pass it to the
                // dispatching function, so the index must lie within captured. For example, index
                // 2 over [a, b, c] yields input(c).
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as DispatchingFunction1).invoke(item)
            }
            1 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as DispatchingFunction1).invoke(item)
            }
            2 -> {
                p1 as DisposableEffectScope?
                val popup = input as PopupLayout
                popup.setPositionProvider(captured as PopupPositionProvider)
                popup.updatePosition()
                return PopupDisposable()
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as DispatchingFunction1).invoke(item)
            }
            4 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as DispatchingFunction1).invoke(item)
            }
            5 -> {
                // Kinds 5 to 9 do the same index lookup as kind 0 but apply a mapping function
                // instead.
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as MappingLambda).invoke(item)
            }
            6 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as MappingLambda).invoke(item)
            }
            7 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as MappingLambda).invoke(item)
            }
            8 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as MappingLambda).invoke(item)
            }
            9 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as List<*>)[index]
                return (input as MappingLambda).invoke(item)
            }
            10 -> {
                val scope = p1 as PlacementScope
                val zIndex = (captured as ZIndexNode).zIndex
                val placeable = input as Placeable
                // Places at the origin shifted by the placeable's own offset, using the node's z
                // index read at placement time.
                val position = ComponentsKt.packOffset(0, 0)
                PlacementScope.prepare(placeable, scope)
                placeable.placeAt(IntOffsetKt.plus(position, placeable.realOffset), zIndex, null)
                return done
            }
            11 -> {
                val scope = p1 as PlacementScope
                // Reads the z index from animated state at each placement, so placement follows
                // the animation's current value.
                val zIndex = (captured as AnimatedZIndex).state.floatValue()
                val placeable = input as Placeable
                val position = ComponentsKt.packOffset(0, 0)
                PlacementScope.prepare(placeable, scope)
                placeable.placeAt(IntOffsetKt.plus(position, placeable.realOffset), zIndex, null)
                return done
            }
            12 -> {
                val segment = p1 as Segment
                val scope = input as AnimatedContentScope
                val initial = segment.initialState()
                val sizes = scope.targetSizes
                val initialSize = sizes.get(initial) as State?
                val start = if (initialSize != null) (initialSize.getValue() as IntSize).packedValue else 0L
                val targetSize = sizes.get(segment.targetState()) as State?
                if (targetSize != null) {
                    end = (targetSize.getValue() as IntSize).packedValue
                }
                val transform = (captured as ContentTransform).sizeTransform.getValue() as SizeTransform?
                var spec: FiniteAnimationSpec?
                if (transform != null) {
                    val from = IntSize(start)
                    val to = IntSize(end)
                    spec = transform.sizeAnimationSpec.invoke(from, to) as FiniteAnimationSpec?
                    if (spec != null) {
                        // The transform's spec wins when it returns one; a null transform or a
                        // null spec falls back to a default spring.
                        return spec
                    }
                }
                spec = AnimationSpecKt.spring(0.0F, 0.0F, null, 7)
                return spec
            }
            13 -> {
                // Called with the completion error, which may be null; the future is cancelled in
                // every case.
                val error = p1 as Throwable?
                if (error is StopException) {
                    // Only a StopException carries a reason. compareAndSet stores it only while
                    // the stored reason is still -256, so the first recorded reason wins.
                    val reason = error.reason
                    (input as Worker).stopReason.compareAndSet(-256, reason)
                }
                (captured as CancellableFuture).cancel(false)
                return done
            }
            14 -> {
                p1 as DisposableEffectScope?
                val transition = input as InfiniteTransition
                val animations = transition.animations
                val animation = captured as InfiniteAnimation
                // Adds the animation and flags the transition as running before handing both to
                // the disposer returned to the effect.
                animations.add(animation)
                transition.running.setValue(true)
                return EffectDisposer(10, transition, animation)
            }
            15 -> {
                p1 as DisposableEffectScope?
                val start = CoroutineStart.UNDISPATCHED
                val transition = captured as Transition
                val effect = TransitionEffectLambda(transition, null)
                // Starts the transition effect undispatched in the given scope, so it runs in the
                // caller's thread until its first suspension.
                Launcher.launch(input as ContextScope, null, start, effect, 1)
                return DisposableStub(2)
            }
            16 -> {
                p1 as DisposableEffectScope?
                val parent = input as Transition
                val children = parent.transitions
                val child = captured as Transition
                // Adds the child to the parent's transitions before returning the disposer; kind
                // 17 adds nothing and only builds a disposer.
                children.add(child)
                return EffectDisposer(11, parent, child)
            }
            17 -> {
                p1 as DisposableEffectScope?
                val parent = input as Transition
                val deferred = captured as DeferredAnimation
                return EffectDisposer(12, parent, deferred)
            }
            18 -> {
                p1 as DisposableEffectScope?
                val parent = input as Transition
                val animations = parent.animations
                val animationState = captured as TransitionAnimationState
                animations.add(animationState)
                return EffectDisposer(13, parent, animationState)
            }
            19 -> {
                // Returns captured when the predicate returns true for the candidate, otherwise
                // null.
                val candidate = p1 as Candidate?
                return if ((input as Function1).invoke(candidate) as Boolean) captured as Receiver? else noReceiver
            }
            20 -> {
                val scope = (p1 as ContentDrawScope) as NodeDrawScope
                // Content is drawn first, so the path is painted over it with the captured brush.
                // Kinds 20 and 21 differ only in taking the path from an outline or using it
                // directly.
                scope.drawContent()
                DrawScopeKt.drawPath(scope, (input as GenericOutline).path, captured as Brush, 0.0F, null, 60)
                return done
            }
            21 -> {
                val scope = (p1 as ContentDrawScope) as NodeDrawScope
                scope.drawContent()
                DrawScopeKt.drawPath(scope, input as Path, captured as Brush, 0.0F, null, 60)
                return done
            }
            22 -> {
                // The error argument is ignored; the request is released from the registry on any
                // completion.
                p1 as Throwable?
                val request = captured as Request
                (input as RequestRegistry).release(request)
                return done
            }
            23 -> {
                val scope = p1 as PlacementScope
                val block = (captured as BlockLayerNode).layerBlock
                // Places the child with the node's layer block read at placement time; kind 24
                // does the same for a simple layer node.
                PlacementScope.placeWithLayer(scope, input as Placeable, block)
                return done
            }
            24 -> {
                val scope = p1 as PlacementScope
                val block = (captured as SimpleLayerNode).layerBlock
                PlacementScope.placeWithLayer(scope, input as Placeable, block)
                return done
            }
            // Unregisters the captured registration from the session owner on any completion,
            // whatever the error.
            25 -> {
                p1 as Throwable?
                (input as Session).owner.unregister(captured as Registration)
                return done
            }
            26 -> {
                val change = p1 as PointerChange
                val tracker = input as VelocityTracker
                // The change is added to the tracker before velocity is read, so the final change
                // is part of the computed velocity.
                VelocityTracking.addChange(tracker, change)
                val local = CompositionLocals.localViewConfiguration
                val node = captured as DragNode
                val maxVelocity = (NodeLocals.currentValueOf(node, local) as ViewConfiguration).maximumFlingVelocity()
                // The same maximum fling velocity limits both axes, and it must be positive on
                // each or the call fails.
                val maximum = FloatPacking.pack(maxVelocity, maxVelocity)
                if (!(Velocities.x(maximum) > 0.0F) || !(Velocities.y(maximum) > 0.0F)) {
                    Preconditions.fail("maximumVelocity should be a positive value. You specified=" + Velocities.format(maximum))
                    throw NullPointerException()
                }
                val maxX = Velocities.x(maximum)
                val xAxis = tracker.xAxis
                val velocityX = xAxis.calculate(maxX)
                val maxY = Velocities.y(maximum)
                val yAxis = tracker.yAxis
                val velocity = FloatPacking.pack(velocityX, yAxis.calculate(maxY))
                // Clearing both axes' samples and resetting their indexes and the last move time
                // leaves the tracker empty for the next gesture.
                ArrayUtils.fill(xAxis.samples, null)
                xAxis.index = 0
                ArrayUtils.fill(yAxis.samples, null)
                yAxis.index = 0
                tracker.lastMoveTime = 0L
                val events = node.events
                if (events != null) {
                    val defaults = DragDefaults.shared
                    // NaN on either axis is replaced by 0 before sending, so (NaN, 120) becomes
                    // (0, 120); nothing is sent when events is null.
                    val stopVelocity = FloatPacking.pack(
                        if (Velocities.x(velocity).isNaN()) 0.0F else Velocities.x(velocity),
                        if (!Velocities.y(velocity).isNaN()) Velocities.y(velocity) else noVelocity
                    )
                    events.trySend(DragStopped(stopVelocity))
                }
                return done
            }
            27 -> {
                val delta = (p1 as DeltaValue).packed
                val config = captured as ScrollConfig
                // Reverse flips the delta's sign before orientation picks one axis. For example,
                // delta (3, -8) with reverse and vertical orientation gives 8.
                val scaled = OffsetKt.times(delta, if (config.reverse) -1.0F else 1.0F)
                val orientation = config.orientation
                val defaults = DragDefaults.shared
                val axisDelta = if (orientation == Orientation.Vertical) OffsetKt.y(scaled) else OffsetKt.x(scaled)
                val controller = (input as DragTarget).controller
                val owner = controller.owner as ControllerOwner
                val converted = controller.convert(axisDelta)
                // The converted value becomes the owner controller's position and its speed is
                // reset to 0.
                val ownerController = owner.controller
                (ownerController.position as MutableFloatState).setFloatValue(converted)
                (ownerController.speed as MutableFloatState).setFloatValue(0.0F)
                return done
            }
            28 -> {
                val delta = (p1 as DeltaValue).packed
                val available: Long
                // Builds the offset to scroll from delta with one component set to 0; which one
                // depends on orientation.
                if ((captured as ScrollingLogic).orientation == Orientation.Horizontal) {
                    available = OffsetKt.copy(0.0F, 1, delta)
                } else {
                    available = OffsetKt.copy(0.0F, 2, delta)
                }
                val logic = (input as ScrollAdapter).logic
                logic.source = 1
                val overscroll = logic.overscroll
                // Overscroll handles the delta only when the state can scroll at least one way.
                // Otherwise, or with no overscroll, the scroll is performed directly.
                if (overscroll != null && (logic.state.canScrollForward() || logic.state.canScrollBackward())) {
                    overscroll.applyToScroll(available, logic.source, logic.dispatcher)
                } else {
                    ScrollingLogic.performScroll(logic, logic.scope, available, 1)
                }
                return done
            }
            else -> {
                (p1 as Number).toLong()
                val accumulator = input as DeltaAccumulator
                // pending is zeroed before the callback runs, so the callback gets the total
                // gathered so far. Anything added during the callback is kept for the next call.
                val pending = accumulator.pending
                accumulator.pending = 0.0F
                (captured as Function1).invoke(pending)
                return done
            }
        }
    }
}
