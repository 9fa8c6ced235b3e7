/*
 * Callback that receives the exception when an operation fails.
 */
package events;

public interface FailureCallback {
    void onError(Exception exc);
}
