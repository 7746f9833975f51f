package com.progamma.doc;

import java.io.Serializable;

/** Stand-in for the framework's document helper of a session, which no registry serves; the program calls none of its members. */
public class IDDocHelper implements Serializable
{
}
