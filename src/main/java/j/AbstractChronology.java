/*
 * Provides a base chronology whose equality, ordering and text are tied to the id "ISO": equals
 * delegates to compareTo, localDateTime builds a LocalDateTime from the accessor's date and time
 * parts, and zonedDateTime delegates to ChronoZonedDateTimeImpl.ofInstant.
 */
package j$.time.chrono;

import j$.time.DateTimeException;
import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.LocalTime;
import j$.time.ZoneId;
import j$.time.temporal.TemporalAccessor;
import j$.util.concurrent.ConcurrentHashMap;

import java.util.Locale;

public abstract class AbstractChronology implements Chronology {
    protected AbstractChronology() {
    }

    public boolean equals(Object obj) {
        // Because compareTo checks only the other side's id, any AbstractChronology whose getId()
        // returns "ISO" counts as equal.
        return this == obj || ((obj instanceof AbstractChronology) && compareTo((AbstractChronology) obj) == 0);
    }

    public int hashCode() {
        return getClass().hashCode() ^ 0x11c65;
    }

    public ChronoLocalDateTime localDateTime(TemporalAccessor temporalAccessor) {
        // Only the ISO chronology is supported here; the cast fails for any other.
        IsoChronology isoChronology = (IsoChronology) this;
        try {
            // Either LocalDate.from or LocalTime.from may throw; the failure is rewrapped with the
            // accessor's class name and the original as cause.
            return LocalDate.from(temporalAccessor).atTime(LocalTime.from(temporalAccessor));
        } catch (DateTimeException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to obtain ChronoLocalDateTime from TemporalAccessor: ");
            sb.append(temporalAccessor.getClass());
            throw new DateTimeException(sb.toString(), e);
        }
    }

    public ChronoZonedDateTime zonedDateTime(Instant instant, ZoneId zoneId) {
        return ChronoZonedDateTimeImpl.ofInstant(this, instant, zoneId);
    }

    public int compareTo(Chronology chronology) {
        // Always compares the literal "ISO" with the other id, ignoring this object's own id; an
        // id of "ISO" gives 0.
        return "ISO".compareTo(chronology.getId());
    }

    public String toString() {
        return "ISO";
    }

    static {
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        new Locale("ja", "JP", "JP");
    }
}
