package com.progamma;

/** Stand-in for the framework's tokenizer, which no registry serves: splits a text at a separator. */
public class StringTokenizer
{
  private String[] Tokens = new String[0];
  private int Pos;

  public void setString(IDVariant text, IDVariant sep)
  {
    Tokens = text.stringValue().split(java.util.regex.Pattern.quote(sep.stringValue()), -1);
    Pos = 0;
  }

  public boolean hasNext() { return Pos < Tokens.length; }

  public IDVariant next() { return new IDVariant(Tokens[Pos++]); }
}
