package com.progamma.doc;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Stand-in for the framework's document metadata, which no registry serves. Properties up to
 * BaseProps that the document does not define itself come from BaseMD, its base class's metadata.
 */
public class DOMDObj implements Serializable
{
  public String  ObjTag;
  public String  ObjGUID;
  public String  UIName;
  public int     Services;
  public int     BaseProps;
  public int     BaseColls;
  public String  FormName;
  public DOMDObj BaseMD;

  private final HashMap<Integer, DOMDProp> Props = new HashMap<>();
  private final HashMap<Integer, DOMDColl> Colls = new HashMap<>();
  private int NumColl;

  /** The count follows from the properties set. */
  public void SetNumProp(int n) { }

  public void SetProp(int idx, DOMDProp p) { Props.put(idx, p); }

  public DOMDProp GetProp(int idx) { DOMDProp p = Props.get(idx); return p == null && BaseMD != null ? BaseMD.GetProp(idx) : p; }

  public void SetNumColl(int n) { NumColl = n; }

  public void SetColl(int idx, DOMDColl c) { Colls.put(idx, c); }

  public int GetNumColl() { return NumColl; }

  /** The number of properties, with the base class's. */
  int NumProps()
  {
    int n = BaseProps;
    for (int k : Props.keySet())
      n = Math.max(n, k);
    return n;
  }
}
