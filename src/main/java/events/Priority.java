/*
 * Three event priority levels whose declaration order fixes their ordinals, DEFAULT 0 through
 * HIGHEST 2.
 */
package events;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    Priority() {
    }
}
