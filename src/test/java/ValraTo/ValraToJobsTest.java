/*
 * Tests the absence-management documents in a frame built by AssenzaTest.frame(). The tests cover
 * loading and saving the absence configuration from the CONFIGURATION table, one style's defaults,
 * a popup command, and the registry that maps names to metadata and classes. They also cover
 * factory class overrides, showing forms, and how in-memory database and form constants move when
 * the module runs inside a host whose database starts after 5 tables. Shifted values and factory
 * class names are static, so later tests see what earlier ones set; the class names are reset in a
 * finally block.
 */
package ValraTo;

import IxroTor.Aspose;

import static IxroTor.AsposeTest.errors;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class ValraToJobsTest
{
  /**
   * Every document name the registry must know; each is checked for metadata, class and frame in
   * documentsByNameAndTheirFactories.
   */
  static final String[] NAMES = { "NewAssenza", "NewAssenzaPopupDISABLED", "EditAssenza", "EditAssenzaPopupDISABLED", "DeleteAssenza", "FerieStyle",
    "PermessoStyle", "AltroStyle", "MalattiaStyle", "InfortunioStyle", "FerieAziendaliStyle", "Festivit\u00e0Style", "ConfigurationStyle", "Assenza",
    "CommandHandler", "Repetition", "ConfigurationAssenze", "ConfigurationOrderBy", "ConfigurationSelectBy" };

  /** A frame of another application, whose in-memory database starts after 5 tables. */
  static class Host extends WebEntryPoint
  {
    public int IMDBOffset() { return 5; }
  }

  @Test
  void configurationIsReadAndSavedBack() throws Exception
  {
    MyWebEntryPoint f = AssenzaTest.frame();
    // Two rows share the same first two columns and differ in the third; the assertions show the
    // row with 0 supplies the select-by text 'ATTIVO'.
    f.DBO().Execute("insert into CONFIGURATION values (7, 'AssenzeConfiguration', 1, null), (7, 'AssenzeConfiguration', 0, 'ATTIVO')");
    ConfigurationAssenze c = ConfigurationAssenze.getConfigurationAssenze(f, f.ImdbInit.IMDB);
    assertTrue(c.CONFIORDERBY.Loaded());
    assertEquals("ATTIVO", c.CONFISELECBY.getSELECTBY().stringValue());
    c.CONFISELECBY.setSELECTBY(new IDVariant("CESSATO"));
    c.SaveToDB();
    // Reloading through a new getConfigurationAssenze shows the saved value reached the database,
    // not just the object in memory.
    assertEquals("CESSATO", ConfigurationAssenze.getConfigurationAssenze(f, f.ImdbInit.IMDB).CONFISELECBY.getSELECTBY().stringValue());
  }

  @Test
  void missingConfigurationLeavesInitialisedDocuments() throws Exception
  {
    MyWebEntryPoint f = AssenzaTest.frame();
    ConfigurationAssenze[] c = new ConfigurationAssenze[1];
    // A one-slot array holds the result because a lambda cannot assign a local; errors gives back
    // the reported trace.
    String trace = errors(() -> c[0] = ConfigurationAssenze.getConfigurationAssenze(f, f.ImdbInit.IMDB));
    assertTrue(trace.contains("Cannot load Configuration Select By"), trace);
    // With no rows, loading reports an error but still returns a document, left unloaded with an
    // empty select-by.
    assertFalse(c[0].CONFISELECBY.Loaded());
    assertTrue(c[0].CONFISELECBY.getSELECTBY().stringValue().isEmpty());
  }

  @Test
  void permessoStyleInitialize() throws Exception
  {
    MyWebEntryPoint f = AssenzaTest.frame();
    PermessoStyle p = PermessoStyle.CreatePermessoStyle(f, f.ImdbInit.IMDB);
    assertEquals(0, p.initialize());
    assertEquals("AssenzePermessi", p.getSTYLEID().stringValue());
    assertEquals(0x96D05D, p.getCOLOR().intValue());
    assertEquals("letterap.png", p.getICON().stringValue());
    assertEquals("letterapmob.png", p.getMOBILEICON().stringValue());
    assertEquals(3, p.getORDERNUM().intValue());
  }

  @Test
  void newAssenzaPopupCommand() throws Exception
  {
    MyWebEntryPoint f = AssenzaTest.frame();
    NewAssenzaPopupDISABLED n = NewAssenzaPopupDISABLED.CreateNewAssenzaPopupDISABLED(f, f.ImdbInit.IMDB);
    assertEquals(0, n.Initialize());
    assertEquals(0, n.execute());
  }

  @Test
  void documentsByNameAndTheirFactories() throws Exception
  {
    MyWebEntryPoint f = AssenzaTest.frame();
    for (String name : NAMES) {
      assertEquals(name, MyMDOInit.GetMetaData(name).ObjTag);
      com.progamma.doc.IDDocument d = MyMDOInit.CreateDocument(name);
      // The class for the accented name has an ASCII simple name, so that one name is compared
      // differently.
      assertEquals(name.equals("Festivit\u00e0Style") ? "Festivitue0Style" : name, d.getClass().getSimpleName());
      d.SetMainFrm(f, f.ImdbInit.IMDB);
      assertSame(f, d.GetMainFrm());
    }
    // Lookups are case-sensitive: a lowercase name gives null from CreateDocument but makes
    // GetMetaData throw.
    assertNull(MyMDOInit.CreateDocument("assenza"));
    assertTrue(assertThrows(Exception.class, () -> MyMDOInit.GetMetaData("assenza")).getMessage().contains("Classe Sconosciuta"));

    assertEquals(Assenza.class, Assenza.CreateAssenza(f, f.ImdbInit.IMDB).getClass());
    try {
      // SetClassName picks the class a factory instantiates; setting null in the finally block
      // restores the default for later tests.
      Assenza.SetClassName("Assenza");
      assertSame(f, Assenza.CreateAssenza(f, f.ImdbInit.IMDB).GetMainFrm());
      Aspose.SetClassName("IxroTor.Aspose");
      // Created with a null database, the other module's document takes its frame from
      // f.IxroTorObject.MainFrm, not f.
      assertSame(f.IxroTorObject.MainFrm, Aspose.CreateAspose(f, null).GetMainFrm());
      Assenza.SetClassName("Nowhere.Assenza");
      Assenza[] a = new Assenza[1];
      // An unknown package makes creation report an error and return null instead of throwing.
      String trace = errors(() -> a[0] = Assenza.CreateAssenza(null, null, f));
      assertNull(a[0]);
      assertTrue(trace.contains("Can't find component Nowhere"), trace);
    } finally {
      Assenza.SetClassName(null);
      Aspose.SetClassName(null);
    }
  }

  @Test
  void showOpensTheFormOfTheDocument() throws Exception
  {
    MyWebEntryPoint f = AssenzaTest.frame();
    Assenza a = Assenza.CreateAssenza(f, f.ImdbInit.IMDB);
    WebForm w = a.Show(1);
    assertTrue(w instanceof AssenzeForm);
    assertSame(a, w.Document);
    // A command document has no form, so Show gives null.
    assertNull(NewAssenzaPopupDISABLED.CreateNewAssenzaPopupDISABLED(f, f.ImdbInit.IMDB).Show(1));
  }

  @Test
  void imdbIsShiftedOnceWhenAppendedAndKeptAcrossSerialization() throws Exception
  {
    Host host = new Host();
    MyImdbInit m = new MyImdbInit(host);
    assertEquals(22, m.IMDB.DBSize());
    assertEquals(-1, MyImdbInit.IMDB_OFFSET);
    com.progamma.is.ImdbInit dst = new com.progamma.is.ImdbInit(host);
    dst.IMDB.set_DBSize(40);
    // AppendTables places tables after max(size, FilledTo): with FilledTo at 0 and size 40,
    // TMP_RECORDSET moves by 40.
    int expected = IMDBDef1.TMP_RECORDSET + Math.max(40, IMDBObj.FilledTo);
    m.AppendTo(dst);
    assertEquals(expected, IMDBDef1.TMP_RECORDSET);
    assertSame(dst.IMDB, m.IMDB);
    com.progamma.is.ImdbInit other = new com.progamma.is.ImdbInit(host);
    other.IMDB.set_DBSize(100);
    // A second append into a 100-table database must leave TMP_RECORDSET where the first append
    // put it.
    new MyImdbInit(host).AppendTo(other);
    assertEquals(expected, IMDBDef1.TMP_RECORDSET);

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(m);
    // Deserializing must not apply the shift again.
    new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals(expected, IMDBDef1.TMP_RECORDSET);
  }

  @Test
  void formConstantsAreShiftedOnceAndRestoredFromTheirStream() throws Exception
  {
    Host host = new Host();
    MyGlb.ShiftFrmConst(10, host);
    MyGlb.ShiftFrmConst(5, host);
    // After shifts of 10 and then 5, the values match a single shift, as the test name says.
    assertEquals(11, MyGlb.FRM_ASSENZEFORM);
    assertEquals(14, MyGlb.FRM_CONFIGURATIO);
    assertEquals(4, MyGlb.MAX_FORMS);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    MyGlb.writeObject(host, out);
    out.flush();
    // Reading back what writeObject wrote must restore the shifted constants unchanged.
    MyGlb.readObject(host, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertEquals(11, MyGlb.FRM_ASSENZEFORM);
    assertEquals(14, MyGlb.FRM_CONFIGURATIO);
  }
}
