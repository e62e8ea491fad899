/*
 * Base of the result tree, holding the error and warning counters that subclasses raise and the
 * queries built on them; a result is OK only when both counts are zero.
 */
package talmenix.test.common;

import talmenix.test.selector.MessageSelectorStrategy;

import java.io.Serializable;
import java.util.Collection;

public abstract class TestResult implements Serializable {
	protected int errorCount = 0;
	protected int warningCount = 0;

	public Integer errorCount() {
		return new Integer(errorCount);
	}

	public boolean hasErrors() {
		return errorCount> 0;
	}
	
	public boolean hasWarnings() {
		return warningCount> 0;
	}

	public boolean isOkResult() {
		return errorCount== 0 && warningCount== 0;
	}

	public abstract Collection getMessages(MessageSelectorStrategy strategy);

	
	public Integer warningCount() {
		return new Integer(warningCount);
	}
	
}
