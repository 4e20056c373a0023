/*
 * Runs one of many zero-argument actions from a single Function0, choosing the action by the
 * integer kind and casting arg1 and arg2 back to the types that action expects. A caller builds an
 * instance, keeps it as a plain function, and later calls invoke. Each branch reads its arguments
 * only at that point, so snapshot and state values are taken as they are when invoked, not when
 * the instance was built. The return type depends on kind: Unit, true, a built result object, an
 * Offset, an Int, or null. A caller must therefore know which kind it built. Instances share no
 * state with each other; any mutation happens on the objects passed in.
 */
package app.lambdas

import android.os.Build
import android.view.KeyEvent
import android.view.accessibility.AccessibilityManager
import app.accessibility.AccessibilityApi33
import app.accessibility.AccessibilityListener
import app.accessibility.SliderState
import app.data.mapping.WorkSpecDao
import app.channels.Channel
import app.collection.ObjectMap
import app.compat.ApiCasts
import app.conversion.ConversationUpdates
import coroutines.dispatch.CoroutineLauncher
import app.dimension.IntOffsetMath
import app.dimension.Size
import app.editing.LayoutNodeHolder
import app.editing.Span
import app.editing.SpanBuilder
import app.editing.Style
import app.editing.TextHolder
import app.editing.TextResult
import app.editing.ViewNode
import app.events.Event
import app.events.Holder
import app.focus.FocusActions
import app.focus.Source
import app.geometry.CachedValue
import app.geometry.Offset
import app.graphics.Offsets
import ime.AnnotatedSpan
import app.input.TextChange
import app.input.TextChangeEvent
import app.input.TypeMask
import app.layout.ContentState
import app.layout.LayoutResult
import app.layout.LayoutScope
import app.lazy.ScopedNode
import ui.lazy.LazyItemProvider
import app.lazylist.LazyItemResult
import app.lazylist.LazyState
import app.material.ObserverLambda
import app.material.SheetAction
import app.material.SheetState
import app.material.SheetValue
import app.material.Value
import app.material.ValueChange
import app.measure.LayoutOwner
import app.measure.ObservedValue
import app.modifier.Node
import app.navhost.EntryManager
import app.navigation.Entry
import app.navigation.EntryTracker
import app.node.ContainerHost
import app.node.DelegatingNode
import app.node.GraphicsParams
import app.node.LayerHost
import app.node.ModifierNode
import app.node.NodeOwner
import app.node.NodeUtils
import app.node.OwnerLookup
import app.node.OwnerScope
import app.node.ScopeWrapper
import app.node.SemanticsHolder
import app.pager.PagerLayoutResult
import app.pager.PagerLayoutState
import app.pager.PagerState
import app.placement.LayoutLocals
import app.placement.PlacementScope
import app.platform.DragState
import app.platform.InputModeManager
import app.platform.KeyRouter
import app.platform.Locals
import app.platform.NodeInfo
import app.platform.ScrollHost
import app.pointer.MeasureRequest
import app.ranges.RangeUtils
import app.scope.AppCoroutineScope
import app.select.SelectChannel
import app.selection.Selectable
import app.selection.SelectionHolder
import app.selection.SelectionUtil
import app.semantics.FocusState
import app.presentation.coroutines.CommonUtils
import app.state.CompositionHandle
import app.state.FloatState
import app.state.MutableState2
import app.state.SnapshotState
import app.text.AnnotatedString
import app.text.AnnotatedStringBuilder
import app.text.TextRange
import app.text2.FieldText
import app.textfield.Handle
import app.textfield.ScopedText
import app.textfield.TextFieldState
import app.textfield.TextScope
import app.textfield.WindowInfo
import app.unit.Density
import app.vectors.NodeVector
import app.windowing.WindowManager
import app.work.WorkManager
import app.work.WorkManagerImplKt
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * kind is not range-checked, so kinds 0 to 28 have their own branches and any other value runs the
 * else branch. A mismatch between kind and the argument types only fails when a cast runs inside
 * invoke, not at construction.
 */
class DispatchLambda(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) : Function0<Any?> {

    /**
     * This constructor fixes kind 19, with tracker as arg1 and entry as arg2, so invoke calls
     * tracker.complete(entry).
     */
    constructor(tracker: EntryTracker, entry: Entry, flag: Boolean) : this(19, tracker, entry)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val manager = arg1 as WorkManager
            val uuid = arg2 as UUID
            // The continuation runs inside one database transaction, and schedule is called only
            // after runInTransaction returns, so the schedulers read the state that block wrote.
            manager.workDatabase.runInTransaction(CollectionCheckContinuation(0, manager, uuid))
            WorkManagerImplKt.schedule(manager.configuration, manager.workDatabase, manager.schedulers)
            Unit
        }

        1 -> {
            // The snapshot value is read on every invoke, so each call builds a fresh LayoutResult
            // from the latest ContentState rather than from the state that existed at
            // construction.
            val contentState = (arg1 as SnapshotState<*>).value as ContentState
            val outer = arg2 as LayoutScope
            // Density comes from the scope's layout state and goes, together with the content
            // state, into a new LayoutOwner for this result.
            val density = outer.layoutState.densityState.value as Density
            LayoutResult(
                measureProvider = outer,
                contentState = contentState,
                owner = LayoutOwner(density, contentState),
            )
        }

        2 -> {
            // Same pattern as kind 1 for lazy items, except that density is reached through an
            // ObservedValue cast on the provider's state.
            val lazyState = (arg1 as SnapshotState<*>).value as LazyState
            val source = arg2 as LazyItemProvider
            val density = (source.state.densityState as ObservedValue).value as Density
            LazyItemResult(
                provider = source,
                state = lazyState,
                owner = LayoutOwner(density, lazyState),
            )
        }

        3 -> {
            // Same pattern again for pagers: the current PagerLayoutState and the host's density
            // feed a new PagerLayoutResult.
            val pagerState = (arg1 as SnapshotState<*>).value as PagerLayoutState
            val host = arg2 as PagerState
            val density = (host.state.densityState as ObservedValue).value as Density
            PagerLayoutResult(
                host = host,
                layoutState = pagerState,
                owner = LayoutOwner(density, pagerState),
            )
        }

        4 -> {
            // An existing CachedValue is returned as is. Only when it is null is a rectangle
            // computed.
            val cached = arg1 as CachedValue?
            if (cached == null) {
                // takeIf yields null for a detached container, so the let below is skipped and the
                // branch returns null.
                val emitter = (arg2 as ContainerHost).takeIf { it.isAttached() }
                emitter?.let { data ->
                    val size = ConversationUpdates.toSize(data.measuredSize)
                    // The rectangle starts at packed offset 0L and takes the container's measured
                    // size converted through ConversationUpdates.
                    CommonUtils.rectOf(0L, size)
                }
            } else {
                cached
            }
        }

        5 -> {
            val span = arg1 as AnnotatedSpan
            val state = arg2 as MutableState2
            // Only selection and composition are compared. A span whose text differs but whose
            // selection and composition match the stored ones is not written back.
            if (!TextRange.rangeEquals(span.selection, (state.value as AnnotatedSpan).selection) ||
                span.composition != (state.value as AnnotatedSpan).composition
            ) {
                state.value = span
            }
            Unit
        }

        6 -> {
            val request = arg1 as ScopedText?
            val text = if (request != null) {
                // With no transforms, cachedText is returned unchanged (possibly null) and
                // reassigned to itself by the also below.
                val list = request.transforms
                if (list.isEmpty()) {
                    request.cachedText
                } else {
                    val builder = AnnotatedStringBuilder()
                    builder.append(request.text)
                    val scope = TextScope(builder)
                    var index = 0
                    // Transforms run in list order against one shared builder, so each one sees
                    // the edits made by those before it.
                    while (index < list.size) {
                        (list[index] as Function1<Any, Any?>).invoke(scope)
                        index += 1
                    }
                    // The built string is stored in cachedText. This branch reads cachedText back
                    // only when transforms is empty, so a non-empty list rebuilds the string on
                    // every call.
                    builder.toAnnotatedString()
                }.also { request.cachedText = it }
            } else {
                null
            }
            // Falls back to the given text when nothing could be built
            text ?: arg2 as AnnotatedString
        }

        7 -> {
            val state = arg1 as TextFieldState
            val change = arg2 as TextChange
            // The IME action from the change is wrapped in an event and passed to the field's
            // callback. The branch then reports true whatever the callback did.
            val event = TextChangeEvent(change.imeAction)
            state.onImeAction.invoke(event)
            true
        }

        8 -> {
            // Cursor blink is restarted on every call, before the mode is worked out.
            val probeNode = (arg1 as LayoutNodeHolder).also { it.cursorBlink.restart() }
            // Because && short-circuits, the input mode manager is read only for an attached node.
            // A detached node counts as not in touch mode.
            val touchMode = probeNode.isAttached() &&
                (NodeUtils.currentValueOf(probeNode, Locals.inputModeManager) as InputModeManager).isTouchMode()
            val mode = if (touchMode) 1 else 2
            val flag = arg2 as Ref.IntRef
            // Returns mode times the current sign and then flips the sign, so successive calls
            // alternate. For example, not in touch mode with element 1, the calls give 2, then -2,
            // then 2.
            val delta = mode * flag.element
            flag.element *= -1
            delta
        }

        9 -> {
            // Focus is requested only when the measure request was not already consumed.
            if (!(arg1 as MeasureRequest).isConsumed) {
                FocusActions.requestFocus(arg2 as ViewNode)
            }
            Unit
        }

        10 -> {
            val node = arg1 as ViewNode
            // Focus is requested only if the node lacks it. The keyboard signal below is sent
            // either way, unless the keyboard type matches one of the two masks.
            if (!node.hasFocus()) FocusActions.requestFocus(node)
            val event = arg2 as WindowInfo
            if (!TypeMask.matches(event.keyboardType, 7) && !TypeMask.matches(event.keyboardType, 8)) {
                (node.keyboardRequests() as Channel?)?.trySend(Unit)
            }
            // Reports true on every path.
            true
        }

        11 -> {
            val holder = arg1 as TextHolder
            // Works on the current text. Result text, selection and composition are all rewritten
            // only if some code point is replaced.
            val result = holder.textState.currentText()
            val style = holder.styleState.value as Style
            val spanStyles = SpanBuilder(0, 0)
            spanStyles.offsets = IntArray(30)
            val processed = StringBuilder()
            var index = 0
            var changed = false
            // Walks by code point. charCount advances the index by two for a surrogate pair, so
            // pairs are never split.
            while (index < result.text.length) {
                val code = Character.codePointAt(result, index)
                arg2 as Span
                // Line breaks become a space, carriage returns a zero-width no-break space
                val mapped = when (code) {
                    10 -> 32
                    13 -> 65279
                    else -> code
                }
                val newLength = Character.charCount(code)
                if (mapped != code) {
                    val mappedLength = Character.charCount(mapped)
                    changed = true
                    // The mapping starts at processed.length before the append, so its start is in
                    // output coordinates, and it spans the original code point's length. For
                    // example, "a\nb" records (1, 2, 1) and produces "a b".
                    spanStyles.addMapping(processed.length, processed.length + newLength, mappedLength)
                }
                processed.appendCodePoint(mapped)
                index += newLength
            }
            // Keeps the original object when nothing changed, so the identity check below can
            // return null and let the caller keep the existing value.
            val replacement: CharSequence = if (changed) processed.toString() else result
            if (replacement !== result) {
                // Selection and composition are both mapped through the recorded replacements.
                // Composition is mapped only when it exists, otherwise it stays null.
                val fieldText = FieldText(
                    replacement,
                    Span.mapOffset(result.selection, spanStyles, style),
                    result.composition?.let { TextRange(Span.mapOffset(it.packedValue, spanStyles, style)) },
                    8,
                )
                TextResult(fieldText, spanStyles)
            } else null
        }

        12 -> {
            val owner = (arg1 as NodeOwner).nodes
            // When the head's aggregateChildKindSet lacks this bit, the whole walk is skipped.
            if ((owner.head.aggregateChildKindSet and 8) != 0) {
                // Visits nodes from tail toward head by following parent, so modifiers nearer the
                // tail write into the FocusState first.
                var current: Node? = owner.tail
                while (current != null) {
                    if ((current.kindSet and 8) != 0) {
                        var target: Node? = current
                        var stack: NodeVector? = null
                        while (target != null) {
                            when {
                                target is ModifierNode -> {
                                    val modifier = target
                                    val ref = arg2 as Ref.ObjectRef<Any?>
                                    if (modifier.clearsSemantics()) {
                                        // A clearing modifier discards what earlier nodes wrote and
                                        // starts a fresh state.
                                        ref.element = FocusState().also { it.clearBefore = true }
                                    }
                                    // mergeDescendants is set before applySemantics, so the
                                    // modifier's own writes go into a state already marked for
                                    // merging.
                                    if (modifier.mergesDescendants()) {
                                        (ref.element as FocusState).mergeDescendants = true
                                    }
                                    modifier.applySemantics(ref.element as FocusState)
                                }

                                (target.kindSet and 8) != 0 -> {
                                    // Of the delegates that carry the bit, a single one replaces
                                    // target directly without allocating a stack. From the second
                                    // one on, the earlier target and every further match are
                                    // pushed, and they are popped later.
                                    if (target is DelegatingNode) {
                                        var visited = 0
                                        var child = target.delegate
                                        while (child != null) {
                                            if ((child.kindSet and 8) != 0) {
                                                visited++
                                                if (visited == 1) {
                                                    target = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<Node>(16))
                                                    }
                                                    if (target != null) {
                                                        stack.add(target)
                                                        target = null
                                                    }
                                                    stack.add(child)
                                                }
                                            }
                                            child = child.child
                                        }
                                        // The single-delegate case loops straight back to process
                                        // that delegate. Otherwise the next node comes from the
                                        // stack.
                                        if (visited == 1) {
                                            continue
                                        }
                                    }
                                }
                            }
                            // Takes the next pending node from the stack. The inner loop ends when
                            // there is nothing left to pop.
                            target = NodeUtils.pop(stack)
                        }
                    }
                    current = current.parent
                }
            }
            Unit
        }

        13 -> {
            val params = arg1 as LayerHost
            // Uses the lookahead coordinator's placement scope when one exists, otherwise the
            // scope of the owner found for the layout node.
            val mRoot = params.outerCoordinator().lookahead
            val owner = mRoot?.placementScope
                ?: (OwnerLookup.requireOwner(params.layoutNode) as KeyRouter).placementScope
            val data = arg2 as GraphicsParams
            val graphicsLayerBlock = data.layerBlock
            val shape = data.layer
            // An explicit layer takes precedence over a layer block when both are set. With
            // neither, placeAt gets null.
            when {
                shape != null -> {
                    val node = params.outerCoordinator()
                    val position = data.position
                    val zIndex = data.zIndex
                    PlacementScope.attach(node, owner)
                    // The final position is the requested position plus the coordinator's
                    // apparentOffset, and the placement scope is attached before placing.
                    node.placeWithLayer(IntOffsetMath.add(position, node.apparentOffset), zIndex, shape)
                }

                graphicsLayerBlock == null -> {
                    val node = params.outerCoordinator()
                    val position = data.position
                    val zIndex = data.zIndex
                    PlacementScope.attach(node, owner)
                    node.placeAt(IntOffsetMath.add(position, node.apparentOffset), zIndex, null)
                }

                else -> {
                    val node = params.outerCoordinator()
                    val position = data.position
                    val zIndex = data.zIndex
                    PlacementScope.attach(node, owner)
                    node.placeAt(IntOffsetMath.add(position, node.apparentOffset), zIndex, graphicsLayerBlock)
                }
            }
            Unit
        }

        14 -> {
            // The callback is read at invoke time. A null callback makes the branch a no-op.
            val block = (arg1 as SemanticsHolder).callbackHolder.current() as ((ScopeWrapper) -> Unit)?
            if (block != null) {
                val host = arg2 as OwnerScope
                block(ScopeWrapper(host))
            }
            Unit
        }

        15 -> {
            val router = arg1 as KeyRouter
            // Returns whatever the key router reports for the event.
            KeyRouter.handleKeyEvent(router, arg2 as KeyEvent)
        }

        16 -> {
            val dragState = arg1 as DragState
            val xDirection = dragState.horizontalRange
            val yDirection = dragState.verticalRange
            val startX = dragState.lastX
            val startY = dragState.lastY
            // An axis with no range or no recorded last value counts as unchanged (0f). For
            // example, lastX 10 and a current value of 25 give dx 15, which starts the update
            // below.
            val dx = if (xDirection != null && startX != null) {
                ((xDirection.value as Function0<*>).invoke() as Number).toFloat() - startX
            } else 0f
            val dy = if (yDirection != null && startY != null) {
                ((yDirection.value as Function0<*>).invoke() as Number).toFloat() - startY
            } else 0f
            if (dx != 0f || dy != 0f) {
                val oldIndex = dragState.nodeId
                val scrollResponder = arg2 as ScrollHost
                val newIndex = scrollResponder.virtualIdOf(oldIndex)
                // Screen bounds are refreshed only for the currently focused node, and only if it
                // is present in the id map.
                val rootNode = scrollResponder.nodesById().get(scrollResponder.focusedId) as NodeInfo?
                if (rootNode != null) {
                    try {
                        // If updating the bounds throws IllegalStateException, that step is
                        // skipped and the branch continues with the invalidation.
                        scrollResponder.focusedNodeInfo?.let { nativeHost ->
                            nativeHost.unwrapped.setBoundsInScreen(scrollResponder.boundsInScreen(rootNode))
                        }
                    } catch (ignored: IllegalStateException) {
                    }
                }
                scrollResponder.view.invalidate()
                (scrollResponder.nodesById().get(newIndex) as NodeInfo?)
                    ?.semanticsNode
                    ?.layoutNode
                    ?.let { speaker ->
                        if (xDirection != null) scrollResponder.horizontalRanges.set(newIndex, xDirection)
                        if (yDirection != null) scrollResponder.verticalRanges.set(newIndex, yDirection)
                        scrollResponder.notifySubtreeChanged(speaker)
                    }
            }
            // The baseline is recorded on every call, even without movement, so the first call
            // after a null last value only records the value and sends no update.
            if (xDirection != null) {
                dragState.lastX = (xDirection.value as Function0<*>).invoke() as Float
            }
            if (yDirection != null) {
                dragState.lastY = (yDirection.value as Function0<*>).invoke() as Float
            }
            Unit
        }

        17 -> {
            val visual = ((arg2 as MutableState2).value as Size).packedValue
            val holder = arg1 as SelectionHolder
            // 9205357640488583168L is the packed unspecified offset
            val visibleUnderFinger = holder.selection()?.let { range ->
                when (holder.draggingHandle()) {
                    null -> 9205357640488583168L
                    Handle.SelectionStart -> SelectionUtil.getHandlePosition(holder, visual, range.start)
                    Handle.SelectionEnd -> SelectionUtil.getHandlePosition(holder, visual, range.end)
                    Handle.Cursor -> throw IllegalStateException("SelectionContainer does not support cursor")
                }
            } ?: 9205357640488583168L
            Offset(visibleUnderFinger)
        }

        18 -> {
            val visualSize = ((arg2 as MutableState2).value as Size).packedValue
            val responder = arg1 as Selectable
            val visibleUnderFinger = responder.dragPosition()?.let select@{ point ->
                val fieldText = responder.textState?.textDelegate?.text
                // Empty or missing text returns null before any layout is read.
                if (fieldText == null || fieldText.text.length == 0) {
                    return@select null
                }
                val handle = responder.draggingHandleState.value as Handle? ?: return@select null
                val anchorIndex = when (handle) {
                    // Selection packs start in the high 32 bits and end in the low 32 bits. For
                    // example, (3 shl 32) or 7 gives 3 for Cursor and SelectionStart, and 7 for
                    // SelectionEnd.
                    Handle.Cursor, Handle.SelectionStart -> responder.currentValue().selection shr 32
                    Handle.SelectionEnd -> responder.currentValue().selection and 0xFFFFFFFFL
                }.toInt()
                val layoutResult = responder.textState?.layoutResult() ?: return@select null
                val text = responder.textState?.textDelegate?.text ?: return@select null
                // The anchor is mapped into transformed text and clamped to 0 through the text
                // length, so lineForOffset always gets a valid offset.
                val clamped = RangeUtils.clampInt(
                    responder.offsetMapping.toTransformed(anchorIndex),
                    0,
                    text.text.length,
                )
                val pointOffset = Offset.xOf(layoutResult.toTextOffset(point.packedValue))
                val layout = layoutResult.layout
                val line = layout.lineForOffset(clamped)
                val left = layout.lineLeft(line)
                val right = layout.lineRight(line)
                // The finger's x is clamped to the line's horizontal extent. min and max handle
                // right-to-left lines, where left may exceed right.
                val x = RangeUtils.clampFloat(pointOffset, kotlin.math.min(left, right), kotlin.math.max(left, right))
                // Only shown while the finger stays within half the visual width of the text
                if (Size.sameSize(visualSize, 0L) || !(kotlin.math.abs(pointOffset - x) > (visualSize shr 32).toInt() / 2)) {
                    val paragraphs = layout.paragraphs
                    val top = paragraphs.lineTop(line)
                    // The y coordinate is the vertical middle of the line, top + (bottom - top) /
                    // 2. For example, top 40 and bottom 60 give 50.
                    Offsets.pack(x, (paragraphs.lineBottom(line) - top) / 2 + top)
                } else {
                    null
                }
            }
            Offset(visibleUnderFinger ?: 9205357640488583168L)
        }

        19 -> {
            val interest = arg2 as Entry
            val subscription = arg1 as EntryTracker
            subscription.complete(interest)
            Unit
        }

        20 -> {
            val manager = arg1 as EntryManager
            val interest = arg2 as Entry
            // Finishes the entry with false as the second argument.
            manager.finish(interest, false)
            Unit
        }

        21 -> {
            val sheetState = arg1 as SheetState
            val confirm = sheetState.anchoredState.confirmValueChange as Function1<Any?, Any?>
            // The sheet moves only if confirmValueChange accepts PartiallyExpanded. The coroutine
            // is launched in the given scope and invoke does not wait for it. The branch returns
            // true even when the change is refused.
            if (confirm.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                val action = SheetAction(sheetState, null)
                val scope = arg2 as AppCoroutineScope
                CoroutineLauncher.launch(scope, null, null, action, 3)
            }
            true
        }

        22 -> {
            val valueChange = arg2 as ValueChange
            val previous = valueChange.lastValue
            val current = arg1 as Value
            // The window state is mutated and the recompose scope invalidated only when the value
            // differs. lastValue is not updated here.
            if (current != previous) {
                WindowManager.mutate(valueChange.target, ObserverLambda(current, 1))
                valueChange.scope?.let { scope -> scope.composition?.invalidate(scope, null) }
            }
            Unit
        }

        23 -> {
            (arg1 as AccessibilityListener).also { observer ->
                val manager = arg2 as AccessibilityManager
                // Removes the state listener unconditionally and the touch listener when one is
                // set.
                manager.removeAccessibilityStateChangeListener(observer)
                observer.touchListener?.let { manager.removeTouchExplorationStateChangeListener(it) }
                // The services listener is removed only on SDK 33 and above. On lower levels it is
                // left in place.
                if (Build.VERSION.SDK_INT >= 33) {
                    observer.servicesListener?.let { callback ->
                        AccessibilityApi33.removeServicesListener(manager, ApiCasts.asServicesListener(callback))
                    }
                }
            }
            Unit
        }

        24 -> {
            val data = arg1 as WorkSpecDao
            val interactive = data.owner as SliderState
            val nearest = data.anchors()
                .positionOf(arg2)
            // A NaN anchor position leaves offset, velocity and drag target untouched. Otherwise
            // the offset snaps to the anchor and the velocity is reset to 0.
            if (!nearest.isNaN()) {
                val sliderState = interactive.state
                (sliderState.offsetState as FloatState).setFloatValue(nearest)
                (sliderState.velocityState as FloatState).setFloatValue(0f)
                data.updateDragTarget(null)
            }
            // The current value is updated whether or not an anchor was found.
            data.updateCurrentValue(arg2)
            Unit
        }

        25 -> {
            val map = arg1 as ObjectMap
            val keys = map.elements
            val meta = map.metadata
            val lastIndex = meta.size - 2
            // A metadata array with fewer than two entries has no group to scan.
            if (lastIndex < 0) {
                Unit
            } else {
                var i = 0
                // Every metadata byte with its high bit set marks an empty or deleted slot
                val mask = -9187201950435737472L

                loop@ while (true) {
                    var w = meta[i]
                    // Groups whose eight bytes all mark empty or deleted slots are skipped without
                    // checking each byte.
                    if (((w.inv() shl 7) and w and mask) != mask) {
                        // Gives 8 for every group before lastIndex and 7 for the group at
                        // lastIndex. The break below therefore ends the scan after that last
                        // group.
                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                        var j = 0
                        while (j < bitCount) {
                            // A byte below 128 marks a full slot. Its key sits at index group * 8
                            // + byte position, for example group 2, byte 3 gives index 19.
                            if ((w and 0xFFL) < 128L) {
                                val index = (i shl 3) + j
                                val entry = keys[index]
                                (arg2 as CompositionHandle).removeObservation(entry)
                            }
                            // Shifts the next slot's byte into the low eight bits.
                            w = w shr 8
                            j++
                        }
                        if (bitCount != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
                Unit
            }
        }

        26 -> {
            val selectChannel = arg1 as SelectChannel
            selectChannel.deliver(arg2)
            Unit
        }

        27 -> {
            val signal = LayoutLocals.containerLocal
            val holder = arg1 as Ref.ObjectRef<Any?>
            val node = arg2 as ScopedNode
            // Reads the container local at invoke time through the node and stores it in the
            // caller's ref.
            holder.element = NodeUtils.currentValueOf(node, signal)
            Unit
        }

        28 -> {
            (arg1 as Holder).handler.invoke(arg2 as Event)
            Unit
        }

        else -> {
            val ref = arg1 as Ref.ObjectRef<Any?>
            val source = arg2 as Source
            // Any kind not listed above lands here and stores the source's focus state in the
            // caller's ref.
            ref.element = source.focusState()
            Unit
        }
    }
}
