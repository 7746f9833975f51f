package com.progamma;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Stand-in for the framework's in-memory database, which no registry serves: its tables, each
 * with its number of fields. Tables are numbered from 1.
 */
public class IMDBObj implements Serializable
{
  /** The last table filled by an append, over all in-memory databases. */
  public static int FilledTo = 0;

  private int Size;
  private int Version;
  private final HashMap<Integer, Integer> NumFields = new HashMap<>();

  public void set_DBSize(int n) { Size = n; }

  public int DBSize() { return Size; }

  public void set_TblNumField(int tbl, int n) { NumFields.put(tbl, n); }

  public void set_Version(int v) { Version = v; }

  /** The stand-in keeps no rows, so no row is left marked as modified. */
  public void ResetAllModified(int tbl) { }

  /** The tables of src go after this database's tables and the last one filled. */
  public void AppendTables(IMDBObj src, int offset)
  {
    int base = Math.max(Size, FilledTo);
    src.NumFields.forEach((t, n) -> NumFields.put(base + t, n));
    Size = base + src.Size;
    FilledTo = Size;
  }
}
