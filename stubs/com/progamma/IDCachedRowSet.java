package com.progamma;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the framework's cached row set, which no registry serves: the rows of a query,
 * read before the first row until MoveNext.
 */
public class IDCachedRowSet
{
  private final ArrayList<HashMap<String, IDVariant>> Rows = new ArrayList<>();
  private int Pos = -1;

  IDCachedRowSet(ResultSet rs) throws SQLException
  {
    ResultSetMetaData md = rs.getMetaData();
    while (rs.next()) {
      HashMap<String, IDVariant> row = new HashMap<>();
      for (int i = 1; i <= md.getColumnCount(); i++)
        row.put(md.getColumnLabel(i).toUpperCase(), IDConnection.FromSql(rs.getObject(i)));
      Rows.add(row);
    }
  }

  public boolean EOF() { return Rows.isEmpty() || Pos >= Rows.size(); }

  public void MoveNext() { Pos++; }

  /** The column of the current row; type 1 gives it as an integer. */
  public IDVariant Get(String column, int type)
  {
    IDVariant v = Rows.get(Math.max(Pos, 0)).get(column.toUpperCase());
    return type == 1 && v.Value != null ? new IDVariant((long) v.doubleValue()) : new IDVariant(v);
  }

  public void Close() { Rows.clear(); }
}
