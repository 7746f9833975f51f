package com.progamma.is;

import java.io.Serializable;

/** Stand-in for the framework's error handler, which no registry serves: reports an error on the error stream. */
public class ErrorHandler implements Serializable
{
  public void ProcError(String className, String method, Exception e)
  {
    System.err.println("[" + className + "." + method + "] " + e);
  }
}
