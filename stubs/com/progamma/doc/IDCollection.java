package com.progamma.doc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;

/** Stand-in for the framework's document collection, which no registry serves: its documents, kept in the order of its sort keys. */
public class IDCollection implements Serializable
{
  private final LinkedList<IDDocument> Docs = new LinkedList<>();
  private final ArrayList<Integer> SortKeys = new ArrayList<>();
  private Object MainFrm;
  private Object IMDB;

  public void Add(IDDocument doc) { Docs.add(doc); }

  public void Add(IDDocument doc, Object obj, boolean b1, boolean b2) { Docs.add(doc); }

  public int Count() { return Docs.size(); }

  public void Clear() { Docs.clear(); }

  public void ClearSort() { SortKeys.clear(); }

  /** Adds a property to sort by, after the ones already given. */
  public void SortBy(int propIdx) { SortKeys.add(propIdx); }

  public void EnableSort() { Sort(); }

  public LinkedList GetLoopCollection() { Sort(); return Docs; }

  /** Drops the documents marked as deleted. */
  public void PurgeDeleted() { Docs.removeIf(IDDocument::Deleted); }

  public void set_MainFrm(Object mainfrm) { MainFrm = mainfrm; }

  public void set_imdb(Object imdb) { IMDB = imdb; }

  private void Sort()
  {
    Comparator<IDDocument> c = (a, b) -> 0;
    for (int k : SortKeys)
      c = c.thenComparing((a, b) -> a.GetPropDirect(k).compareTo(b.GetPropDirect(k), false));
    Docs.sort(c);
  }
}
