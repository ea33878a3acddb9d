// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.unimod.runtime;

import com.evelopers.common.exception.CommonException;

/**
 * A source of events; the engine hands itself to each provider when it starts.
 */
public interface EventProvider {
    void init(ModelEngine engine) throws CommonException;

    void dispose();
}
