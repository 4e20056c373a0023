/*
 * Common type for import outcomes; ImportSuccess implements it and carries the counts.
 */
package app.presentation.coroutines;

public interface ImportResult {
}
