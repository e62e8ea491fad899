/*
 * Copies the warning and error messages of a collection into a new ArrayList in iteration order,
 * leaving the input unchanged; an empty input gives an empty list.
 */
package talmenix.test.selector;

import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Devuelve todos los mensajes de error y warning de un TestResult
 */ 
public class ErrorAndWarningSelectorStrategy extends MessageSelectorStrategy {
  
  public Collection getMessages(Collection messages) {
    Collection result = new ArrayList();
    for (Iterator it=messages.iterator(); it.hasNext() ;) {
      // Each element must be a Message, or the cast throws ClassCastException.
      Message m = (Message) it.next();
      if (m.getMessageType().equals(MessageType.WARNING) || m.getMessageType().equals(MessageType.ERROR)) {
        result.add(m);  
      }
    }
    return result;
  }
}
