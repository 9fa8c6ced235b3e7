/*
 * Concrete event whose code is always null and whose payload must be non-null. equals and hashCode
 * cover code, payload and priority.
 */
package events;

public final class EventValue<T> extends Event<T> {
    /**
     * Fixed at null, so getCode returns null and equals and hashCode take their null branches for
     * it.
     */
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    public EventValue(T payload, Priority priority) {
        if (payload != null) {
            this.payload = payload;
            this.priority = priority;
            return;
        }
        throw new NullPointerException("Null payload");
    }

    @Override // events.Event
    public Integer getCode() {
        return this.code;
    }

    @Override // events.Event
    public T getPayload() {
        return this.payload;
    }

    @Override // events.Event
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Event and reads it through the getters, so equality holds across Event
        // implementations.
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        Integer num = this.code;
        return (num == null ? event.getCode() == null : num.equals(event.getCode())) && this.payload.equals(event.getPayload()) && this.priority.equals(event.getPriority());
    }

    @Override
    public int hashCode() {
        Integer num = this.code;
        // A null code contributes 0 before the first XOR with 1000003, then payload and priority
        // hashes are mixed in with the same multiplier.
        return (((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }
}
