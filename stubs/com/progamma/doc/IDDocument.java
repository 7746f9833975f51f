package com.progamma.doc;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.is.WebEntryPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the framework's document, which no registry serves: properties in aVars (property
 * i in aVars[i - 1]), the events the framework calls, and persistence. A document is stored in the
 * table that its master query names as "from TABLE ALIAS"; a property whose GetDBExpr is
 * "ALIAS.COLUMN" is that column, any other expression is only read; rows are found by the table's
 * primary key.
 */
public abstract class IDDocument implements Serializable
{
  public IDVariant[] aVars;
  private Object DocMainFrm;
  private Object DocIMDB;
  private final BitSet Modified = new BitSet();
  private boolean IsLoaded;
  private boolean IsDeleted;
  private final StringBuilder DocErrors = new StringBuilder();

  public abstract DOMDObj GetMD();

  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    DocMainFrm = mainfrm;
    DocIMDB = imdb;
    if (aVars == null) {
      aVars = new IDVariant[GetMD().NumProps()];
      MDOInit.Initialize(this);
    }
  }

  public Object GetMainFrm() { return DocMainFrm; }

  public Object GetIMDB() { return DocIMDB; }

  public LinkedList GetModifiedList() { return GetMainFrm() instanceof WebEntryPoint ? ((WebEntryPoint) GetMainFrm()).DOModifiedList : null; }

  public HashMap GetSchemaCache() { return GetMainFrm() instanceof WebEntryPoint ? ((WebEntryPoint) GetMainFrm()).SchemaCache : null; }

  public IDConnection GetDBObj(boolean Open) { return ((WebEntryPoint) GetMainFrm()).DB; }

  public IDVariant GetPropDirect(int idx) { return aVars[idx - 1]; }

  /** Sets a property and counts it as changed in the current round. */
  public void ChangePropDirect(int idx, IDVariant value, boolean flag)
  {
    aVars[idx - 1] = new IDVariant(value);
    Modified.set(idx);
    LinkedList l = GetModifiedList();
    if (l != null && !l.contains(this))
      l.add(this);
  }

  public void SetPropByIndex(int Idx, IDVariant NewValue) { ChangePropDirect(Idx, NewValue, false); }

  public IDCollection GetCollByIndex(int Idx) { return null; }

  public boolean WasModified(int idx) { return Modified.get(idx); }

  /** Ends the document's round of property changes. */
  public void EndTrans()
  {
    OnEndTrans();
    Modified.clear();
    LinkedList l = GetModifiedList();
    if (l != null)
      l.remove(this);
  }

  public int GetPropertyIndex(String name, boolean b1, boolean b2, boolean b3)
  {
    DOMDObj md = GetMD();
    for (int i = 1; i <= aVars.length; i++) {
      DOMDProp p = md.GetProp(i);
      if (p != null && (name.equalsIgnoreCase(p.ObjTag) || name.equalsIgnoreCase(p.Name)))
        return i;
    }
    return -1;
  }

  public void InitDefaults() { }

  public void Init() throws Exception
  {
    InitDefaults();
    MDOInit.Init(this);
  }

  public void Clear()
  {
    for (int i = 0; aVars != null && i < aVars.length; i++)
      aVars[i] = new IDVariant();
    Modified.clear();
    IsLoaded = false;
    IsDeleted = false;
  }

  public boolean Loaded() { return IsLoaded; }

  public boolean Deleted() { return IsDeleted; }

  public void set_Deleted(boolean value) { IsDeleted = value; }

  public void AddDocError(String text) { DocErrors.append(DocErrors.length() > 0 ? "\n" : "").append(text); }

  public void InternalValidate(int Reason, IDVariant bError) { MDOInit.InternalValidate(this, Reason, bError); }

  // Events, which the documents override
  public void OnInit() { }
  public void OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip) { }
  public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase) { }
  public void OnEndTrans() { }
  public void OnShow(IDVariant FormName) { }
  public void OnSQLQuery(IDVariant SQL, IDVariant Type, IDVariant AddWhere) { }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) { }
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) { }
  public String GetDBExpr(int PropIdx) { return ""; }

  public void LoadFromDB() throws Exception { LoadFromDB(0); }

  /** Reads the row of the document's primary key; throws when there is none. */
  public void LoadFromDB(int Flags) throws Exception
  {
    String[] t = Table();
    ArrayList<IDVariant> vals = new ArrayList<>();
    String where = KeyWhere(t, vals);
    IDCachedRowSet rs = GetDBObj(true).OpenRS(Select(t) + " where " + where, vals.toArray(new IDVariant[0]));
    if (rs.EOF())
      throw new Exception(GetMD().ObjTag + " not found: " + vals);
    rs.MoveNext();
    Fill(rs);
  }

  /** Adds to the collection a document of this class for each row that the where clause selects. */
  public void LoadCollectionBE(IDCollection coll, boolean b, int Flags, String where) throws Exception
  {
    IDCachedRowSet rs = GetDBObj(true).OpenRS(Select(Table()) + (where.isEmpty() ? "" : " where " + where));
    for (rs.MoveNext(); !rs.EOF(); rs.MoveNext()) {
      IDDocument d = getClass().getConstructor().newInstance();
      d.SetMainFrm(GetMainFrm(), GetIMDB());
      d.Fill(rs);
      coll.Add(d);
    }
  }

  public void SaveToDB() throws Exception { SaveToDB(0, false); }

  /**
   * Validates the document (an error stops the save with its messages), calls BeforeSave with
   * phase 0, then deletes, updates or inserts its row.
   */
  public void SaveToDB(int Flags, boolean b) throws Exception
  {
    DocErrors.setLength(0);
    if (!IsDeleted) {
      IDVariant error = new IDVariant(0L);
      InternalValidate(0, error);
      if (error.booleanValue())
        throw new Exception(DocErrors.toString());
    }
    IDVariant skip = new IDVariant(false), cancel = new IDVariant(false);
    BeforeSave(skip, cancel, new IDVariant(0L));
    String[] t = Table();
    if (t == null || skip.booleanValue() || cancel.booleanValue())
      return;
    IDConnection db = GetDBObj(true);
    ArrayList<IDVariant> vals = new ArrayList<>();
    if (IsDeleted) {
      if (IsLoaded)
        db.Execute("delete from " + t[1] + " where " + KeyWhere(t, vals), vals.toArray(new IDVariant[0]));
      IsLoaded = false;
      return;
    }
    StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
    for (int i = 1; i <= aVars.length; i++) {
      String expr = GetDBExpr(i);
      if (expr.startsWith(t[2] + ".") && expr.substring(t[2].length() + 1).matches("\\w+")) {
        cols.append(cols.length() > 0 ? ", " : "").append(expr.substring(t[2].length() + 1)).append(IsLoaded ? " = ?" : "");
        marks.append(marks.length() > 0 ? ", ?" : "?");
        vals.add(aVars[i - 1]);
      }
    }
    if (IsLoaded)
      db.Execute("update " + t[1] + " set " + cols + " where " + KeyWhere(t, vals), vals.toArray(new IDVariant[0]));
    else
      db.Execute("insert into " + t[1] + " (" + cols + ") values (" + marks + ")", vals.toArray(new IDVariant[0]));
    IsLoaded = true;
  }

  // "from TABLE ALIAS" of the master query, split in its words; null for a document with no table
  private String[] Table()
  {
    String[] sql = new String[6];
    GetMasterQuery(sql, new IDVariant(), new LinkedList());
    return sql[1] == null ? null : sql[1].trim().split("\\s+");
  }

  private String Select(String[] t)
  {
    StringBuilder s = new StringBuilder();
    for (int i = 1; i <= aVars.length; i++)
      if (!GetDBExpr(i).isEmpty())
        s.append(s.length() > 0 ? ", " : "select ").append(GetDBExpr(i)).append(" as P").append(i);
    return s + " from " + t[1] + " " + t[2];
  }

  // The primary key's condition; its values are added to vals
  private String KeyWhere(String[] t, List<IDVariant> vals) throws Exception
  {
    HashMap cache = GetSchemaCache();
    List<String> keys = (cache == null ? null : (List<String>) cache.get(t[1]));
    if (keys == null) {
      keys = GetDBObj(true).PrimaryKeys(t[1]);
      if (cache != null)
        cache.put(t[1], keys);
    }
    StringBuilder w = new StringBuilder();
    for (String k : keys)
      for (int i = 1; i <= aVars.length; i++)
        if (GetDBExpr(i).equalsIgnoreCase(t[2] + "." + k)) {
          w.append(w.length() > 0 ? " and " : "").append(k).append(" = ?");
          vals.add(aVars[i - 1]);
        }
    return w.toString();
  }

  private void Fill(IDCachedRowSet rs)
  {
    for (int i = 1; i <= aVars.length; i++)
      if (!GetDBExpr(i).isEmpty())
        aVars[i - 1] = rs.Get("P" + i, 0);
    Modified.clear();
    IsLoaded = true;
    IsDeleted = false;
  }
}
