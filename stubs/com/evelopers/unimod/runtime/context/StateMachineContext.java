// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.runtime.context;

/**
 * The context an event is handled in; actions and inputs receive it.
 */
public interface StateMachineContext {
}
