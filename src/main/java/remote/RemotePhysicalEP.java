/*
 * Holds the three event names that RemoteImpl fires for the buttons; init and dispose do nothing,
 * so it stores no engine.
 */
package remote;

import com.evelopers.common.exception.CommonException;
import com.evelopers.unimod.runtime.EventProvider;
import com.evelopers.unimod.runtime.ModelEngine;

public class RemotePhysicalEP implements EventProvider {
	public final static String E301 = "e301";
	public final static String E302 = "e302";
	public final static String E303 = "e303";
	    
	public void dispose() {
	}

	public void init(ModelEngine engine) throws CommonException {
	}
}
