package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.DebugTrace;
import com.progamma.is.WebEntryPoint;

/** Stand-in for the framework's application interface, which no registry serves. */
public interface IWebEntryPoint
{
  IWebEntryPoint GetApplication();

  IDDocument CreateDocument(String name);

  WebEntryPoint GetCompFromNameSpace(String ns);

  DebugTrace getDTTObj();
}
