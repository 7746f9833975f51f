package com.progamma.is;

/** Stand-in for the framework's globals, which no registry serves. */
public class Glb
{
  /** True when the class lives in a named package, so its full name carries the package. */
  public static boolean ClassWithPackage(Class c) { return !c.getPackageName().isEmpty(); }

  /** A colour as one integer: alpha, red, green and blue, one byte each from the top. */
  public static int RGB(int r, int g, int b, int a) { return (a << 24) | (r << 16) | (g << 8) | b; }
}
