package com.telvirio

/**
 * Wraps a no-argument function in a Runnable.
 */
internal class FunctionRunnable(private val task: () -> Any) : Runnable {
    /**
     * Runs the task and ignores whatever it returns.
     */
    override fun run() { task() }
}
