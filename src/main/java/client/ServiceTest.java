/*
 * Builds a fixed tree of test results from hard-coded messages and prints a summary of it. doTest
 * gathers three children in order: the method result of testGetB, a nested group from testGetC
 * that holds its own method result followed by testGetD's, and the method result of testGetE. Each
 * method result carries one info, one warning and one error message. main runs doTest, passes a
 * warning-and-error selector to getMessages, prints the text of each selected message, then prints
 * the counts and flags reported by the result.
 */
package client;

import talmenix.test.common.MethodResult;
import talmenix.test.common.TestGroupResult;
import talmenix.test.common.TestResult;
import talmenix.test.common.Testeable;
import talmenix.test.domain.Message;
import talmenix.test.domain.MessageType;
import talmenix.test.selector.ErrorAndWarningSelectorStrategy;

import java.util.Iterator;

/**
 * No code under test is called here; every result is assembled directly from literal messages.
 */
public class ServiceTest implements Testeable {  
  
  
  // ATENCION: ESTE TEST VALIDA LO SIGUIENTE:
  // GETB() DE A DEVUELVE INFO,WARNING Y ERROR                               TestMethod
  // GETC() DE B ES UNA APLICACION QUE DEVUELVE INFO, WARNING Y ERROR,       TestGroup
  //  EJECUTA GETD() DE C QUE DEVUELVE INFO,WARNING Y ERROR                  TestMethod          
  // GETE() DE A DEVUELVE INFO,WARNING Y ERROR 
  // ESTE TEST DEVUELVE UN RESULTADO CON ERRORES, WARNINGS E INFO
  
  public TestResult doTest() {
    // The children keep insertion order: B, then the group for C, then E.
    TestGroupResult result = new TestGroupResult("Cerifico todo lo que puedo");
    result.add(testGetB());
    result.add(testGetC());
    result.add(testGetE());
    return result;
  }  
  
  private TestResult testGetB() {
    // The class name and method name identify which check each message came from.
    MethodResult result = new MethodResult(this.getClass().getName(), "testGetB");
    result.add(new Message(MessageType.INFO,"Este es un info"));      
    result.add(new Message(MessageType.WARNING,"Este es un warning"));
    result.add(new Message(MessageType.ERROR,"Este es un error"));      
    return result;
  }
  
  private TestResult testGetC() {
    // This result and testGetD's result share one group, so C's messages sit one level deeper in
    // the tree than those of B and E.
    MethodResult result = new MethodResult(this.getClass().getName(), "testGetC");
    result.add(new Message(MessageType.INFO,"Este es un info"));      
    result.add(new Message(MessageType.WARNING,"Este es un warning"));
    result.add(new Message(MessageType.ERROR,"Este es un error"));
    // Returning the group instead of the method result is what makes C appear as an application
    // with its own nested check.
    TestGroupResult testResults = new TestGroupResult("Aplicacion C");
    testResults.add(result);
    testResults.add(testGetD());
    return testResults;
  }
  
  private TestResult testGetD() {
    MethodResult result = new MethodResult(this.getClass().getName(), "testGetD");
    result.add(new Message(MessageType.INFO,"Este es un info"));      
    result.add(new Message(MessageType.WARNING,"Este es un warning"));
    result.add(new Message(MessageType.ERROR,"Este es un error"));      
    return result;
  }
  
  
  private TestResult testGetE() {
    MethodResult result = new MethodResult(this.getClass().getName(), "testGetE");
    result.add(new Message(MessageType.INFO,"Este es un info"));      
    result.add(new Message(MessageType.WARNING,"Este es un warning"));
    result.add(new Message(MessageType.ERROR,"Este es un error"));
    return result;
  }
  
  
  public static void main(String[] args) {
    ServiceTest test = new ServiceTest();    
    TestResult result = test.doTest();
    // The selector drops info messages, so only warning and error texts are printed; the raw
    // collection type makes the cast to Message necessary.
    for (Iterator it=result.getMessages(new ErrorAndWarningSelectorStrategy()).iterator() ;it.hasNext();) {
        System.out.println(((Message)it.next()).getMessageText());  
    }    
    System.out.println("Error count:"+result.errorCount());
    System.out.println("Warning count:"+result.warningCount());
    System.out.println("Has errors:"+result.hasErrors());
    System.out.println("Has warnings:"+result.hasWarnings());
    System.out.println("Is OK:"+result.isOkResult());             
  }
}
