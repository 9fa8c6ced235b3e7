/*
 * Links a frame to the frame that called it; null ends the chain.
 */
package app.coroutines

interface CallerFrame {
    public val callerFrame: CallerFrame?
}
