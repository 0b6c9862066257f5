package app.socket;

/**
 *
 * 休眠工具
 *
 */
public class Sleeper {

    /**
     * Sleeps the current thread for the specified amount of time. If interrupted
     * this method will go back to sleep until the specified amount of time has
     * expired.
     *
     * @param time The amount of time to sleep in milliseconds.
     */
    public static void sleepFor(long time) {
        // Sleeps for at least time ms in total and does not return early on interrupt. A time of
        // zero or less returns at once. Example: 1000 ms interrupted after 400 ms sleeps the
        // remaining 600 ms.
        long wakeTime = 0L;
        long startTime = 0L;

        while (true) {
            long timeSlept = wakeTime - startTime;
            if (timeSlept >= time) {
                return;
            }
            time -= timeSlept;
            try {
                startTime = System.currentTimeMillis();
                Thread.sleep(time);
                wakeTime = System.currentTimeMillis();
            } catch (InterruptedException e) {
                // Interrupted - Goto sleep again.
                wakeTime = System.currentTimeMillis();
            }
        }
    }
}
