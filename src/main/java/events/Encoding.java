/*
 * Value type that wraps a non-null encoding name and is compared and hashed by that name alone.
 */
package events;

import text.StringBuilderUtils;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Null is rejected at construction, so equals and hashCode call methods on name without
        // null checks.
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    public String toString() {
        return StringBuilderUtils.concat(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode() {
        // Hash depends only on the name, so equal encodings hash equally.
        return this.name.hashCode() ^ 1000003;
    }
}
