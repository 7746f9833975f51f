/*
 * Tests Assenza end to end on a real in-memory H2 database. Each test gets a new session from
 * frame() and builds absences through absence() or saved(), then checks both the Assenza
 * properties and the QAPP_DATA rows. A saved absence gives one board record under MAIN_ID 1 plus
 * one record for each employee with a user id, and that record holds the board record's GUID. The
 * cases cover defaults, duration recomputation at EndTrans, personnel filtering, the rule for
 * absences without personnel, reload by GUID, deletion and loading by period.
 */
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
  /**
   * Static, so each session gets a new database name; with DB_CLOSE_DELAY=-1 a reused name would
   * keep the previous test's rows.
   */
  static int dbCount;
  MyWebEntryPoint f;

  /** A session on a new in-memory database with the application ValraTo (7) and three employees. */
  static MyWebEntryPoint frame() throws Exception
  {
    // Must be set before the constructor runs, because the constructor reads the URL and runs the
    // schema script.
    System.setProperty("valrato.db.url", "jdbc:h2:mem:valrato" + (++dbCount) + ";DB_CLOSE_DELAY=-1");
    MyWebEntryPoint f = new MyWebEntryPoint();
    // The application id 7 is the value that the board record's ID_APPLICAZIONE is expected to
    // carry.
    f.DBO().Execute("insert into QAPP_WEB (NAME, ID) values ('ValraTo', 7)");
    // Employee 1 has user 11, employee 2 has no user, and employee 3 is CESSATO with user 13; the
    // tests rely on these three cases.
    f.DBO().Execute("insert into PER_ANAGRAFICA values (1, 11, 'Rossi', 'Mario', 'ATTIVO'), (2, null, 'Bianchi', 'Anna', 'ATTIVO'), (3, 13, 'Verdi', 'Luca', 'CESSATO')");
    // The logged user is Mario Rossi's user, so he is expected as the creator in the saved records
    // and in CREATIDETAIL.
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

  /**
   * Times use the fixed date 1899/12/30, the same one used by the entry point's default start and
   * end times, so that equality checks compare like values.
   */
  static IDVariant time(String hhmm) { return new IDVariant("1899/12/30 " + hhmm + ":00", 3); }

  static IDVariant date(String yyyymmdd) { return new IDVariant(yyyymmdd + " 00:00:00", 3); }

  Assenza absence(String type, String day, long... employees) throws Exception
  {
    Assenza a = Assenza.CreateAssenza(f, f.ImdbInit.IMDB);
    // Init is called before the setters, so the defaults it fills in do not overwrite the values
    // set here.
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
    // With two employees, only employee 1 has a user, so exactly one user record is expected
    // besides the board record.
    Assenza a = absence("P", "2026/03/10", 1, 2);
    a.setCOMMONDESCRI(new IDVariant("visita"));
    assertEquals(0, a.ComputeQappData());
    a.SaveToDB();
    IDCachedRowSet board = rows("select * from QAPP_DATA where MAIN_ID = 1");
    board.MoveNext();
    assertFalse(board.EOF());
    // The board record lists the employee ids joined by ';', so it keeps employee 2 even though
    // that employee has no user.
    assertEquals("1;2", board.Get("PRIVATE_DATA", 0).stringValue());
    assertEquals("visita", board.Get("REFN", 0).stringValue());
    assertEquals(1, board.Get("INSERTED_BY_ID", 1).intValue());
    assertEquals(7, board.Get("ID_APPLICAZIONE", 1).intValue());
    assertEquals("AssenzePermessi", board.Get("STYLE_ID", 0).stringValue());
    // The description is built from the names joined by ',', the type's label and the common
    // description, separated by ' - '.
    assertEquals("Mario Rossi,Anna Bianchi - Permesso - visita", board.Get("DESCRIPTION", 0).stringValue());
    IDCachedRowSet users = rows("select * from QAPP_DATA where MAIN_ID <> 1");
    users.MoveNext();
    assertEquals(11, users.Get("MAIN_ID", 1).intValue());
    // The user record refers back to its absence through the board record's GUID.
    assertEquals(a.IMPEGNBACHEC.getGUID(), users.Get("PRIVATE_DATA", 0));
    users.MoveNext();
    assertTrue(users.EOF());
  }

  Assenza saved(String type, String day, long... employees) throws Exception
  {
    Assenza a = absence(type, day, employees);
    a.ComputeQappData();
    a.SaveToDB();
    return a;
  }

  @Test
  void newAbsenceIsAFerieOfTodayWithTheDefaultTimes() throws Exception
  {
    Assenza a = Assenza.CreateAssenza(f, f.ImdbInit.IMDB);
    a.Init();
    assertEquals("F", a.getTYPE().stringValue());
    assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 00:00:00", a.getSTARTDATE().stringValue());
    assertEquals(time("09:00"), a.getSTARTTIME());
    assertEquals(time("18:00"), a.getENDTIME());
    // 9 hours, from the default 09:00 to 18:00.
    assertEquals(9, a.getDURATION().intValue());
  }

  @Test
  void createAssenzaFromABoardRecord() throws Exception
  {
    QappData board = new QappData(f.QappCoreObject.MainFrm, f.QappCoreObject.IMDB);
    board.Init();
    board.setINSERTEDBYID(new IDVariant(1L));
    board.setOTHERREF(new IDVariant("10/03/2026 08:15"));
    board.setREFN(new IDVariant("controllo"));
    IDCollection staff = new IDCollection();
    staff.Add(employee(1));
    staff.Add(employee(2));
    // A start time of 00:00 is expected to be replaced by the default 09:00, which gives 12:30 -
    // 09:00 = 3.5 hours.
    Assenza a = Assenza.CreateAssenza(new IDVariant("M"), date("2026/03/10"), time("00:00"), time("12:30"), new IDVariant(), board, staff, null, f, f.ImdbInit.IMDB);
    assertEquals("M", a.getTYPE().stringValue());
    assertEquals(time("09:00"), a.getSTARTTIME());
    assertEquals(time("12:30"), a.getENDTIME());
    assertEquals("3.5", a.getDURATION().stringValue());
    assertEquals("controllo", a.getCOMMONDESCRI().stringValue());
    // The creator comes from INSERTEDBYID 1 and the timestamp from OTHERREF.
    assertEquals("Assenza creata da Mario Rossi il 10/03/2026 08:15", a.getCREATIDETAIL().stringValue());
    assertEquals("Mario Rossi, Anna Bianchi", a.getPERSONDESCRI().stringValue());
  }

  @Test
  void changingTheTimesRecomputesTheDurationAtTheEndOfTheRound() throws Exception
  {
    Assenza a = absence("P", "2026/03/10", 1);
    a.setSTARTTIME(time("10:00"));
    // The duration is still 9 right after the setter; it is recomputed only when EndTrans closes
    // the round, which gives 18 - 10 = 8.
    assertEquals(9, a.getDURATION().intValue());
    f.EndTrans();
    assertEquals(8, a.getDURATION().intValue());
    a.setENDTIME(time("08:00"));
    f.EndTrans();
    // An end time before the 10:00 start is expected to become 11:00, one hour after the start,
    // with a duration of 1.
    assertEquals(time("11:00"), a.getENDTIME());
    assertEquals(1, a.getDURATION().intValue());
    a.setCOMMONDESCRI(new IDVariant("altro"));
    a.setDURATION(new IDVariant(5L));
    f.EndTrans();
    // A duration set directly in the round is kept, because the times did not change.
    assertEquals(5, a.getDURATION().intValue());
  }

  @Test
  void addAndFilterPersonnelByState() throws Exception
  {
    Assenza a = absence("P", "2026/03/10", 1, 2, 3);
    // A null employee adds nothing and still returns 0.
    assertEquals(0, a.AddPersonale(null));
    assertEquals(3, a.PERSONALLIST.Count());
    // Verdi is CESSATO, so filtering on ATTIVO leaves 2 of the 3.
    assertEquals(0, a.filterPersonaleByStato(new IDVariant("ATTIVO")));
    assertEquals(2, a.PERSONALLIST.Count());
    for (Object p : a.PERSONALLIST.GetLoopCollection())
      assertEquals("ATTIVO", ((Personale) p).getSTATO().stringValue());
  }

  @Test
  void onlyFerieAziendaliAndFestivitaSaveWithoutPersonnel() throws Exception
  {
    Assenza a = absence("P", "2026/03/10");
    a.ComputeQappData();
    // A permission with no personnel must fail to save, and the next check confirms that nothing
    // reached QAPP_DATA.
    Exception e = assertThrows(Exception.class, a::SaveToDB);
    assertTrue(e.getMessage().startsWith("Solo le Ferie Aziendali e le Festivit\u00e0"), e.getMessage());
    assertTrue(rows("select * from QAPP_DATA").EOF());
    saved("FA", "2026/08/14");
    saved("FE", "2026/12/25");
    IDCachedRowSet r = rows("select count(*) as N from QAPP_DATA where PRIVATE_DATA = ''");
    // With no personnel, FA and FE each write only a board record with an empty employee list, so
    // the count is 2.
    assertEquals(2, r.Get("N", 1).intValue());
  }

  @Test
  void getByGuidFromTheBoardRecordAndFromAUserRecord() throws Exception
  {
    Assenza a = absence("P", "2026/03/10", 1, 2);
    a.setSTARTTIME(time("14:00"));
    a.setCOMMONDESCRI(new IDVariant("visita"));
    a.ComputeQappData();
    a.SaveToDB();
    IDCachedRowSet user = rows("select GUID from QAPP_DATA where MAIN_ID = 11");
    // Both the board GUID and the user record's GUID are expected to reload the same absence.
    for (IDVariant guid : new IDVariant[] { a.IMPEGNBACHEC.getGUID(), user.Get("GUID", 0) }) {
      Assenza b = Assenza.GetByGuid(guid, f, f.ImdbInit.IMDB);
      assertEquals("P", b.getTYPE().stringValue());
      assertEquals(date("2026/03/10"), b.getSTARTDATE());
      assertEquals(time("14:00"), b.getSTARTTIME());
      assertEquals(time("18:00"), b.getENDTIME());
      // 18:00 - 14:00 = 4 hours.
      assertEquals(4, b.getDURATION().intValue());
      assertEquals("visita", b.getCOMMONDESCRI().stringValue());
      // After reload the names come in a different order from the order they were added.
      assertEquals("Anna Bianchi, Mario Rossi", b.getPERSONDESCRI().stringValue());
      assertTrue(b.getCREATIDETAIL().stringValue().matches("Assenza creata da Mario Rossi il \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"), b.getCREATIDETAIL().stringValue());
      // Only employee 1 has a user, so one user record is loaded.
      assertEquals(1, b.IMPEGNUTENTE.Count());
    }
    // An unknown GUID gives null rather than an exception.
    assertNull(Assenza.GetByGuid(new IDVariant("no-such-guid"), f, f.ImdbInit.IMDB));
  }

  @Test
  void deletingRemovesTheBoardRecordAndTheUserRecords() throws Exception
  {
    Assenza a = saved("P", "2026/03/10", 1, 3);
    saved("P", "2026/03/11", 1);
    Assenza b = Assenza.GetByGuid(a.IMPEGNBACHEC.getGUID(), f, f.ImdbInit.IMDB);
    b.set_Deleted(true);
    // Deletion goes through a copy loaded by GUID, so the user records must be found from the
    // database rather than from a.
    b.SaveToDB();
    assertTrue(rows("select * from QAPP_DATA where DATE = '2026-03-10'").EOF());
    // The first absence wrote 3 rows, one board record plus records for users 11 and 13, and all
    // are gone; the second absence's 2 rows remain.
    assertEquals(2, rows("select count(*) as N from QAPP_DATA").Get("N", 1).intValue());
  }

  @Test
  void loadInPeriodListsTheUsersAbsencesOfThoseMonths() throws Exception
  {
    saved("P", "2026/03/10", 1);
    saved("F", "2026/06/01", 1, 2);
    saved("F", "2026/06/02", 2);
    saved("M", "2025/03/10", 1);
    ConfigurationAssenze conf = ConfigurationAssenze.getConfigurationAssenze(f, f.ImdbInit.IMDB);
    // Employee 1 (user 11) has absences in March 2026, June 2026 and March 2025; months 3 to 3 of
    // 2026 match only the March permission.
    IDCollection march = Assenza.loadInPeriod(new IDVariant(11L), new IDVariant(2026L), conf, new IDVariant(3L), new IDVariant(3L), f, f.ImdbInit.IMDB);
    assertEquals(1, march.Count());
    assertEquals("P", ((Assenza) march.GetLoopCollection().get(0)).getTYPE().stringValue());
    // With empty month bounds the whole of 2026 is searched, giving March and June 1 but not 2025.
    IDCollection year = Assenza.loadInPeriod(new IDVariant(11L), new IDVariant(2026L), conf, new IDVariant(), new IDVariant(), f, f.ImdbInit.IMDB);
    assertEquals(2, year.Count());
    // The board user 1 sees every absence; from June with no end month, that is June 1 and June 2.
    IDCollection board = Assenza.loadInPeriod(new IDVariant(1L), new IDVariant(2026L), conf, new IDVariant(6L), new IDVariant(), f, f.ImdbInit.IMDB);
    assertEquals(2, board.Count());
  }
}
