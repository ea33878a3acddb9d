// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.runtime;

import com.evelopers.unimod.core.stateworks.Event;
import com.evelopers.unimod.runtime.context.StateMachineContext;

/**
 * The model: runs the automata on one event.
 */
public interface EventProcessor {
    void process(Event event, StateMachineContext context);
}
