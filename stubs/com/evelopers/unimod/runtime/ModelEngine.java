// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.runtime;

import com.evelopers.common.exception.CommonException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands each event to the processor. Queued, events are handled one at a time in the order fired,
 * on the engine's own daemon thread, so an event fired by an action waits for the one that fired
 * it; otherwise each is handled at once in the thread that fires it.
 */
public class ModelEngine {
    private final EventProcessor myProcessor;
    private final EventProvider[] myProviders;
    private final BlockingQueue<Runnable> myQueue;

    public ModelEngine(EventProcessor processor, boolean queued, EventProvider... providers) {
        myProcessor = processor;
        myProviders = providers;
        myQueue = queued ? new LinkedBlockingQueue<>() : null;
    }

    public EventManager getEventManager() {
        return (event, context) -> {
            if (myQueue == null) {
                myProcessor.process(event, context);
            } else {
                myQueue.add(() -> myProcessor.process(event, context));
            }
        };
    }

    /**
     * Starts the queue's thread, then hands this engine to every provider.
     */
    public void start() throws CommonException {
        if (myQueue != null) {
            Thread thread = new Thread(() -> {
                try {
                    while (true) {
                        myQueue.take().run();
                    }
                } catch (InterruptedException e) {
                    // the thread ends
                }
            }, "ModelEngine");
            thread.setDaemon(true);
            thread.start();
        }
        for (EventProvider provider : myProviders) {
            provider.init(this);
        }
    }
}
