// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.core.stateworks;

/**
 * An event known by its name, such as "e101".
 */
public class Event {
    private final String myName;

    public Event(String name) {
        myName = name;
    }

    public String getName() {
        return myName;
    }
}
