/*
 * One injected onboarding flag; @Volatile makes a write from any thread visible to later reads on
 * other threads.
 */
package session

import javax.inject.Inject
import javax.inject.Singleton

/**
 * In-process record that onboarding finished, set before the stored flag is written.
 */
@Singleton
class FirstRunSession @Inject constructor() {
    @Volatile var completed: Boolean = false
}
