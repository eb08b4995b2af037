package com.zenbevio.lifecycle;

/** Runnable that terminates the process when run. */
final class ExitRunnable implements Runnable {
    /**
     * Status 0 reports a normal exit. Shutdown hooks still run, but this call never returns.
     */
    @Override
    public void run() { System.exit(0); }
}
