package talmenix.util.support;

import java.io.Serializable;

/**
 * Base for typed constants: a numeric value and its description, both kept when serialized.
 */
public class Type implements Serializable {
	private int value;
	private String description;

	/**
	 * Protected, so instances come only from subclasses; value and description are stored as
	 * given.
	 */
	protected Type(int value, String description) {
		this.value = value;
		this.description = description;
	}

	public int getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
