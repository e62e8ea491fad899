/*
 * Base for rewriting a message using the method result it belongs to.
 */
package talmenix.test.formater;

import talmenix.test.common.MethodResult;
import talmenix.test.domain.Message;

public abstract class MessageFormater {
	public abstract Message format(Message message, MethodResult result);
}
