package talmenix.test.formater;

import talmenix.test.common.MethodResult;
import talmenix.test.domain.Message;

/**
 * Shapes the text as "className >> methodName > text", as MethodResult.add does; the message
 * itself is changed and returned, its type untouched.
 */
public class ClassMethodFormater extends MessageFormater {
	public Message format(Message message, MethodResult result) {
		message.addPrefix(" > ");
		message.addPrefix(result.getMethodName());
		message.addPrefix(" >> ");
		message.addPrefix(result.getClassName());
		return message;
	}
}
