package com.progamma.doc;

import java.io.Serializable;

/** Stand-in for the framework's property metadata, which no registry serves. DataType: 2 number, 5 string, 6 date, 7 time. */
public class DOMDProp implements Serializable
{
  public int     Index;
  public String  ObjTag;
  public String  Name;
  public String  UIName;
  public String  GUID;
  public int     DataType;
  public int     MaxLength;
  public int     vScale;
  public String  Domain;
  public boolean Visible;
  public String  Concept;
}
