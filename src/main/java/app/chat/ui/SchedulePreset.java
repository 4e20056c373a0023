/*
 * Value type pairing a ScheduleKind with a millisecond time; equality, hash and text form are all
 * built from both fields.
 */
package app.chat.ui;

public final class SchedulePreset {

    public final ScheduleKind kind;

    public final long timeMillis;

    public SchedulePreset(ScheduleKind kind, long timeMillis) {
        this.kind = kind;
        this.timeMillis = timeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SchedulePreset)) {
            return false;
        }
        SchedulePreset schedulePreset = (SchedulePreset) obj;
        // kind is compared with ==, so two presets match only when they hold the same kind
        // reference and equal timeMillis.
        return this.kind == schedulePreset.kind && this.timeMillis == schedulePreset.timeMillis;
    }

    @Override
    public final int hashCode() {
        // For timeMillis 1000 the hash is kind.hashCode() * 31 + 1000, because Long.hashCode of a
        // value from 0 to 2^31 - 1 is the value itself.
        return (this.kind.hashCode() * 31) + Long.hashCode(this.timeMillis);
    }

    @Override
    public final String toString() {
        return "SchedulePreset(kind=" + this.kind + ", timeMillis=" + this.timeMillis + ")";
    }
}
