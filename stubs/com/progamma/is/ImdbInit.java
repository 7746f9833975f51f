package com.progamma.is;

import com.progamma.IMDBObj;

import java.io.Serializable;

/** Stand-in for the framework's in-memory database set-up, which no registry serves. */
public class ImdbInit implements Serializable
{
  public IMDBObj       IMDB = new IMDBObj();
  public WebEntryPoint MainFrm;

  public ImdbInit(WebEntryPoint mainFrm) { MainFrm = mainFrm; }
}
