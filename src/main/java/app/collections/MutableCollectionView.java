package app.collections;

import java.util.Collection;
import java.util.List;

import markers.MutableListMarker;
import markers.MutableMarker;

/** List type tagged with the mutable markers. */
public interface MutableCollectionView extends List, Collection, MutableMarker, MutableListMarker { }
