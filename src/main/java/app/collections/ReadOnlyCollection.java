package app.collections;

import java.util.Collection;
import java.util.List;

import markers.ReadOnlyMarker;

/** List type tagged with the read-only marker. */
public interface ReadOnlyCollection extends List, Collection, ReadOnlyMarker { }
