/*
 * Immutable value for an event found in text: the matched text, its start time in milliseconds and
 * whether a time of day was found. Equality, hashing and toString use all three fields.
 */
package app.chat.ui;

public final class DetectedEvent {
    public final boolean hasTime;
    public final String matchedText;
    public final long startMillis;

    public DetectedEvent(String matchedText, long startMillis, boolean hasTime) {
        this.matchedText = matchedText;
        this.startMillis = startMillis;
        this.hasTime = hasTime;
    }

    // Events with a time stay active for 2 hours after the start, all-day events for 26 hours.
    public final boolean isActiveAt(long now) {
        // Both bounds are exclusive. With startMillis 0 and hasTime true, now 7199999 is active
        // and now 7200000 is not.
        return this.hasTime ? now < this.startMillis + 7200000L : now < this.startMillis + 93600000L;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetectedEvent)) {
            return false;
        }
        DetectedEvent detectedEvent = (DetectedEvent) other;
        return this.matchedText.equals(detectedEvent.matchedText) && this.startMillis == detectedEvent.startMillis && this.hasTime == detectedEvent.hasTime;
    }

    public int hashCode() {
        // Combines the fields as (text hash × 31 + Long.hashCode(start)) × 31 +
        // Boolean.hashCode(hasTime). Boolean.hashCode gives 1231 for true and 1237 for false. This
        // uses the same fields as equals, so equal events get equal hashes.
        int result = this.matchedText.hashCode();
        int combined = (result * 31 + Long.hashCode(this.startMillis)) * 31;
        return Boolean.hashCode(this.hasTime) + combined;
    }

    public String toString() {
        String str = this.matchedText;
        long j = this.startMillis;
        return "DetectedEvent(matchedText=" + str + ", startMillis=" + j + ", hasTime=" + this.hasTime + ")";
    }
}
