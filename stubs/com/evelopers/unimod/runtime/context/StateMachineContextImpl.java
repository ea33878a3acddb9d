// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.runtime.context;

public class StateMachineContextImpl implements StateMachineContext {
    public static StateMachineContext create() {
        return new StateMachineContextImpl();
    }
}
