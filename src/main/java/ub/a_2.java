/*
 * Immutable Event value with a nullable integer code, a required payload and a required priority.
 * The constructor throws NullPointerException on a null payload or priority, so equals and
 * hashCode only need to guard the code.
 */
package ub;

final class a_2 extends Event {
    private final Integer a;
    private final Object b;
    private final Priority c;

    a_2(Integer code, Object payload, Priority priority) {
        a = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.b = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.c = priority;
    }

    @Override
    public Integer getCode() {
        return a;
    }

    @Override
    public Object getPayload() {
        return b;
    }

    @Override
    public Priority getPriority() {
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event that = (Event) o;
            // Compares against any Event implementation through its getters. Codes match when both
            // are null or equal, and payload and priority must also be equal.
            return (a == null ? that.getCode() == null : a.equals(that.getCode()))
                    && b.equals(that.getPayload())
                    && c.equals(that.getPriority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes by repeated multiply-and-xor, using 0 for a null code, so
        // equal events give equal hashes.
        return (((a == null ? 0 : a.hashCode()) ^ 0xf4243) * 1000003 ^ b.hashCode()) * 1000003 ^ c.hashCode();
    }

    @Override
    public String toString() {
        return "Event{code=" + a + ", payload=" + b + ", priority=" + c + "}";
    }
}
