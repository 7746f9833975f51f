package ValraTo;

import QappCore.Personale;
import QappCore.QappData;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.jupiter.api.Assertions.*;

class AssenzaTest
{
  static int dbCount;
  MyWebEntryPoint f;

  /** A session on a new in-memory database with the application ValraTo (7) and three employees. */
  static MyWebEntryPoint frame() throws Exception
  {
    System.setProperty("valrato.db.url", "jdbc:h2:mem:valrato" + (++dbCount) + ";DB_CLOSE_DELAY=-1");
    MyWebEntryPoint f = new MyWebEntryPoint();
    f.DBO().Execute("insert into QAPP_WEB (NAME, ID) values ('ValraTo', 7)");
    f.DBO().Execute("insert into PER_ANAGRAFICA values (1, 11, 'Rossi', 'Mario', 'ATTIVO'), (2, null, 'Bianchi', 'Anna', 'ATTIVO'), (3, 13, 'Verdi', 'Luca', 'CESSATO')");
    f.QappCoreObject.MainFrm.LOGGEDUSER.setIDUTENTE(new IDVariant(11L));
    return f;
  }

  @BeforeEach
  void session() throws Exception { f = frame(); }

  Personale employee(long id) throws Exception
  {
    Personale p = new Personale(f.QappCoreObject.MainFrm, f.QappCoreObject.IMDB);
    p.setIDDIPENDENTE(new IDVariant(id));
    p.LoadFromDB(0);
    return p;
  }

  static IDVariant time(String hhmm) { return new IDVariant("1899/12/30 " + hhmm + ":00", 3); }

  static IDVariant date(String yyyymmdd) { return new IDVariant(yyyymmdd + " 00:00:00", 3); }

  Assenza absence(String type, String day, long... employees) throws Exception
  {
    Assenza a = Assenza.CreateAssenza(f, f.ImdbInit.IMDB);
    a.Init();
    a.setTYPE(new IDVariant(type));
    a.setSTARTDATE(date(day));
    for (long e : employees)
      a.AddPersonale(employee(e));
    return a;
  }

  IDCachedRowSet rows(String sql) throws Exception { return f.DBO().OpenRS(new StringBuffer(sql)); }

  @Test
  void savedAbsenceWritesTheBoardRecordAndOneRecordPerUser() throws Exception
  {
    Assenza a = absence("P", "2026/03/10", 1, 2);
    a.setCOMMONDESCRI(new IDVariant("visita"));
    assertEquals(0, a.ComputeQappData());
    a.SaveToDB();
    IDCachedRowSet board = rows("select * from QAPP_DATA where MAIN_ID = 1");
    board.MoveNext();
    assertFalse(board.EOF());
    assertEquals("1;2", board.Get("PRIVATE_DATA", 0).stringValue());
    assertEquals("visita", board.Get("REFN", 0).stringValue());
    assertEquals(1, board.Get("INSERTED_BY_ID", 1).intValue());
    assertEquals(7, board.Get("ID_APPLICAZIONE", 1).intValue());
    assertEquals("AssenzePermessi", board.Get("STYLE_ID", 0).stringValue());
    assertEquals("Mario Rossi,Anna Bianchi - Permesso - visita", board.Get("DESCRIPTION", 0).stringValue());
    IDCachedRowSet users = rows("select * from QAPP_DATA where MAIN_ID <> 1");
    users.MoveNext();
    assertEquals(11, users.Get("MAIN_ID", 1).intValue());
    assertEquals(a.IMPEGNBACHEC.getGUID(), users.Get("PRIVATE_DATA", 0));
    users.MoveNext();
    assertTrue(users.EOF());
  }
}
