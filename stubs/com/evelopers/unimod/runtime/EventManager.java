// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.runtime;

import com.evelopers.unimod.core.stateworks.Event;
import com.evelopers.unimod.runtime.context.StateMachineContext;

/**
 * Takes the events that providers fire.
 */
public interface EventManager {
    void handle(Event event, StateMachineContext context);
}
