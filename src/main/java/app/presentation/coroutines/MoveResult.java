/*
 * Common type for move outcomes; DoneResult implements it and carries the moved count.
 */
package app.presentation.coroutines;

public interface MoveResult {
}
