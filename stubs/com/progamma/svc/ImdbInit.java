package com.progamma.svc;

import com.progamma.IMDBObj;

/** Stand-in for the framework's service in-memory database set-up, which no registry serves. */
public class ImdbInit
{
  public IMDBObj IMDB = new IMDBObj();
}
