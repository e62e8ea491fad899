package talmenix.test.formater;

import talmenix.test.common.MethodResult;
import talmenix.test.domain.Message;

/**
 * Returns null for every message.
 */
public class ClassMethodFormater extends MessageFormater {
	public Message format(Message message, MethodResult result) {
	    return null;
	}
}
