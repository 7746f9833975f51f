package com.progamma.doc;

import java.io.Serializable;

/** Stand-in for the framework's collection metadata, which no registry serves. */
public class DOMDColl implements Serializable
{
  public int     Index;
  public String  Name;
  public String  ChildrenName;
  public boolean Transient;
  public boolean Visible;
}
