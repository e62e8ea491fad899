/*
 * A fixed set of three message kinds, INFO, ERROR and WARNING, each with a number and a
 * description shown in exports and the console.
 */
package talmenix.test.domain;

import talmenix.util.support.Type;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class MessageType extends Type implements Serializable{
	public static final MessageType INFO = new MessageType(1, "INFORMATION");
	public static final MessageType ERROR = new MessageType(2, "ERROR");
	public static final MessageType WARNING = new MessageType(3, "WARNING");
	/**
	 * Lists the constants in number order, 1 to 3, so readResolve's index getValue()-1 lands on
	 * positions 0 to 2.
	 */
	private static final MessageType[] sm_tipos = {INFO, ERROR, WARNING};
	
	
	protected MessageType(int ordinal, String description) {
		super(ordinal, description);
	}
	 
	// Keeps the constants unique after deserialization
	private Object readResolve() throws ObjectStreamException {
			return sm_tipos[getValue()-1];	
	 }
	
	
	public static void main(String[] args) {
		Message msg = new Message(INFO, "Error obteniendo ingresantes. ");
		System.out.println(msg);
	}
}
