/*
 * One report line of a test run, holding its type, its creation time in milliseconds and a text
 * that callers may extend in place with prefixes and suffixes.
 */
package talmenix.test.domain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Message implements Serializable{
	private long timeStamp;
	private String messageText;
	private MessageType type;
	
	public Message(MessageType type, String messageText) {
		// Taken at construction, so the time shows when the message was made, not when it was
		// added to a result.
		timeStamp = System.currentTimeMillis();
		this.type = type;
		this.messageText = messageText;
	}

	public String getMessageText() {
		return messageText;
	}

	public MessageType getMessageType() {
		return type;
	}
	
	public long getTimeStamp() {
		return timeStamp;
	}

	public void addPrefix(String prefijo) {
		messageText = new StringBuffer()
			.append(prefijo)
			.append(messageText)
			.toString();
	}
	
	public void addSufix(String sufijo) {
		messageText = new StringBuffer()
			.append(messageText)
			.append(sufijo)
			.toString();
	}

	public String toString() {
		
		StringBuffer str = new StringBuffer();
				
		// Fields are appended unpadded in the default time zone, so 09:05:03.007 prints as
		// 9:5:3.7, followed by ->[DESCRIPTION] and the text.
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(timeStamp);
		
		
		str.append(calendar.get(Calendar.HOUR_OF_DAY));
		str.append(":");
		str.append(calendar.get(Calendar.MINUTE));
		str.append(":");
		str.append(calendar.get(Calendar.SECOND));
		str.append(".");
		str.append(calendar.get(Calendar.MILLISECOND));
		
		str.append("->");
		str.append("[");
		str.append(type.getDescription());
		str.append("] ");
		
		str.append(messageText);
		
		return str.toString();
	}
}
