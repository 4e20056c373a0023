/*
 * A marker interface that combines Set and Collection with Kotlin's mapped-type marker and
 * declares no members.
 */
package app.collections2;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ObjectSet extends Set, Collection, KMappedMarker {
}
