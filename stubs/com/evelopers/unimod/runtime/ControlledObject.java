// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.runtime;

/**
 * Marks an object whose zN actions and xN inputs the model calls.
 */
public interface ControlledObject {
}
