/*
 * Pass-through selector that returns the very collection it receives, neither filtered nor copied.
 */
package talmenix.test.selector;

import java.util.Collection;

public class AllMessagesStrategy extends MessageSelectorStrategy {
  
  public Collection getMessages(Collection messages) {
    return messages;
  }
}
