package com.progamma.is;

import com.progamma.IDConnection;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Stand-in for the framework's session entry point, which no registry serves. The host that runs
 * the program creates one per session; the documents reach the session's objects through it.
 */
public class WebEntryPoint implements IWebEntryPoint, Serializable
{
  public IDDocHelper  DocHelper      = new IDDocHelper();
  /** The documents changed in the current round of property changes. */
  public LinkedList   DOModifiedList = new LinkedList();
  /** Primary key columns by table. */
  public HashMap      SchemaCache    = new HashMap();
  public ErrorHandler ErrObj         = new ErrorHandler();
  public DebugTrace   DTTObj         = new DebugTrace();
  /** The database of this frame's documents; not kept when the session is serialized. */
  public transient IDConnection DB;
  private boolean RefreshUI;

  public void set_RefreshUI(boolean value) { RefreshUI = value; }

  public IDDocument CreateDocument(String name) { return null; }

  public int IMDBOffset() { return 0; }

  public IWebEntryPoint GetApplication() { return this; }

  public WebEntryPoint GetCompFromNameSpace(String ns) { return null; }

  public DebugTrace getDTTObj() { return DTTObj; }

  /** Ends the round of property changes: each document changed in it gets OnEndTrans. */
  public void EndTrans()
  {
    Object[] docs = DOModifiedList.toArray();
    DOModifiedList.clear();
    for (Object d : docs)
      ((IDDocument) d).EndTrans();
  }
}
