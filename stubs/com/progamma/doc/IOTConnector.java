package com.progamma.doc;

/**
 * Stand-in for the framework's connector to the host's device synchronisation, which no registry
 * serves. This program synchronises no device, so its metadata needs nothing more.
 */
public class IOTConnector
{
  public static void InitMetadata(Object mainfrm, DOMDObj md) { }
}
