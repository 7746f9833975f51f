package com.progamma.doc;

import com.progamma.IDVariant;

/** Stand-in for the framework's document initialisation, which no registry serves. */
public class MDOInit
{
  /** Gives every property slot of a new document its null value. */
  public static void Initialize(IDDocument doc)
  {
    for (int i = 0; i < doc.aVars.length; i++)
      if (doc.aVars[i] == null)
        doc.aVars[i] = new IDVariant();
  }

  /** Makes the document a new, empty one and lets it set its defaults. */
  public static void Init(IDDocument doc)
  {
    doc.Clear();
    doc.OnInit();
  }

  /** Lets the document validate itself; an error sets bError. */
  public static void InternalValidate(IDDocument doc, int Reason, IDVariant bError)
  {
    doc.OnValidate(new IDVariant(Reason), bError, new IDVariant(false));
  }
}
