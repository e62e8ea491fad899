/*
 * Collects the messages reported by one method of one class and counts its errors and warnings.
 * add rewrites each message's text with the class and method names before storing it, and
 * getMessages hands the stored list to a selector strategy to choose from.
 */
package talmenix.test.common;

import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;
import talmenix.test.selector.MessageSelectorStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class MethodResult extends TestResult implements Serializable {
	private String className;
	private String methodName;
	private Collection messages;

	public MethodResult(String className, String methodName) {
		this.className = className;
		this.methodName = methodName;
		messages = new ArrayList();
	}

	public void add(Message message) {
		// Resulting text: "className >> methodName > text"
		message.addPrefix(" > ");
		message.addPrefix(methodName);
		message.addPrefix(" >> ");
		message.addPrefix(className);
		messages.add(message);
		
		// INFO messages, and any other type, are stored but counted in neither total.
		if(message.getMessageType().equals(MessageType.ERROR))
			errorCount++;
		else if(message.getMessageType().equals(MessageType.WARNING))
			warningCount++;
	}

	public String getClassName() {
		return className;
	}

	public String getMethodName() {
		return methodName;
	}
	
	
	public Collection getMessages(MessageSelectorStrategy strategy) {
		return strategy.getMessages(messages);
	}
	
	public String toString() {
		return new StringBuffer()
			.append(className)
			.append("->")
			.append(methodName)
			.toString();
	}
}
