/*
 * Both methods read and write the plugin's live counter, not the configured interval field.
 */
package dev.eldetro.clt.api;

import dev.eldetro.clt.ClearLagTimer;

public class ClearLagTimerAPI {

    public static void setInterval(ClearLagTimer instance, int interval) {
        instance.setCounter(interval);
    }

    public static int getInterval(ClearLagTimer instance) {
        return instance.getCounter();
    }

}
