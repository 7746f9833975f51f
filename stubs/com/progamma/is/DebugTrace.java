package com.progamma.is;

import java.io.Serializable;

/** Stand-in for the framework's debug trace, which no registry serves: writes its messages on the error stream. */
public class DebugTrace implements Serializable
{
  public void Add(String text, int code, int level) { System.err.println("[trace " + code + "] " + text); }

  public void AddMsg(int level, String area, int code, String method, String text) { System.err.println("[trace " + code + " " + method + "] " + text); }

  public void AddParameter(String area, String group, String name, String value) { System.err.println("[trace]   " + name + " = " + value); }
}
