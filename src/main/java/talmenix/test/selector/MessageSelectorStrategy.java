/*
 * Base for the filters passed to TestResult.getMessages, each mapping a raw collection of messages
 * to the ones it selects.
 */
package talmenix.test.selector;

import java.util.Collection;

public abstract class MessageSelectorStrategy {
  public abstract Collection getMessages(Collection messages);  
}
