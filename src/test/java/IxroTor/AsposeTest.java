/*
 * Tests the IxroTor Aspose client against a conversion service that is started once for the class
 * on a local base URL with one accepted pair of credentials. Each test builds clients through
 * client(), which binds them to the test's own entry point and database. errors() captures what a
 * call writes to System.err, because failing calls are expected to report there and return null
 * rather than throw. The cases cover stored credentials, SetMainFrm's choice of database, token
 * issue, and conversion with good, wrong and empty inputs.
 */
package IxroTor;

import asposecloud.AsposeCloudStandIn;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

public class AsposeTest
{
  static AsposeCloudStandIn cloud;
  /**
   * JUnit makes a new instance for each test method by default, so every test gets its own entry
   * point.
   */
  final MyWebEntryPoint frame = new MyWebEntryPoint();

  @BeforeAll
  static void start() throws Exception
  {
    // Clients must present this pair to be accepted; the wrong-credential tests rely on any other
    // pair being refused.
    cloud = new AsposeCloudStandIn("id-1", "secret-1", 0);
    // The property is JVM-wide, so it is set once, before any test creates a client, to the base
    // URL of the service started above.
    System.setProperty("progamma.http.base", cloud.BaseUrl());
  }

  @AfterAll
  static void stop() { cloud.Stop(); }

  /** Runs r and gives what it reported on the error stream. */
  public static String errors(Runnable r)
  {
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Everything r prints to the error stream goes into the buffer instead of the console.
    System.setErr(new PrintStream(out));
    try {
      r.run();
    } finally {
      // Restored in finally, so that a throwing r does not leave System.err redirected for later
      // tests.
      System.setErr(err);
    }
    // The bytes are decoded with the platform's default charset.
    return out.toString();
  }

  Aspose client(String id, String secret) { return Aspose.create(new IDVariant(id), new IDVariant(secret), frame, frame.IMDB); }

  @Test
  void createHoldsTheCredentials()
  {
    Aspose a = client("id-1", "secret-1");
    assertEquals("id-1", a.getCLIENTID().stringValue());
    assertEquals("secret-1", a.getSECRETID().stringValue());
  }

  @Test
  void setMainFrmKeepsTheLargerImdb()
  {
    IMDBObj small = new IMDBObj();
    // The frame's database is made the larger one, 10 against 5, so the test can tell which
    // database the document keeps.
    frame.IMDB.set_DBSize(10);
    small.set_DBSize(5);
    Aspose a = new Aspose();
    a.SetMainFrm(null, frame.IMDB);
    // The expectation is that the second call takes the new frame but keeps the larger database
    // from the first call.
    a.SetMainFrm(frame, small);
    assertSame(frame, a.GetMainFrm());
    assertSame(frame.IMDB, a.GetIMDB());
  }

  @Test
  void tokenForTheRightCredentialsOnly()
  {
    IDVariant t1 = client("id-1", "secret-1").GetAuthenticationToken(), t2 = client("id-1", "secret-1").GetAuthenticationToken();
    assertFalse(IDL.IsNull(t1));
    // Two requests with the same credentials are expected to yield different tokens.
    assertNotEquals(t1, t2);
    IDVariant[] t = new IDVariant[1];
    // The result goes through an array slot because a lambda can capture only effectively final
    // locals.
    String report = errors(() -> t[0] = client("id-1", "wrong").GetAuthenticationToken());
    assertTrue(IDL.IsNull(t[0]));
    // The report is passed as the failure message, so a mismatch shows what was actually written.
    assertTrue(report.contains("[Aspose.GetAuthenticationToken]") && report.contains("invalid_client"), report);
  }

  @Test
  void convertSendsTheFileAndSavesTheAnswer(@TempDir Path dir) throws Exception
  {
    Path src = dir.resolve("book.xlsx"), dst = dir.resolve("book.pdf");
    byte[] data = new byte[3000];
    // The cast keeps the low 8 bits; for example, i = 37 gives 259, which is stored as 3, so the
    // file is not a simple run of equal bytes.
    for (int i = 0; i < data.length; i++)
      data[i] = (byte) (i * 7);
    Files.write(src, data);
    IDVariant r = client("id-1", "secret-1").ConvertFile(new IDVariant(src.toString()), new IDVariant("pdf"), new IDVariant(dst.toString()));
    assertEquals(dst.toString(), r.stringValue());
    // The saved answer must equal the uploaded bytes, which also proves that all 3000 bytes went
    // through.
    assertArrayEquals(data, Files.readAllBytes(dst));
  }

  @Test
  void convertWithWrongCredentialsSavesNothing(@TempDir Path dir) throws Exception
  {
    Path src = Files.writeString(dir.resolve("a.csv"), "1;2"), dst = dir.resolve("a.pdf");
    IDVariant[] r = new IDVariant[1];
    // An unknown client id is expected to fail at conversion with HTTP 401, return null and leave
    // the destination uncreated.
    String report = errors(() -> r[0] = client("other", "secret-1").ConvertFile(new IDVariant(src.toString()), new IDVariant("pdf"), new IDVariant(dst.toString())));
    assertTrue(IDL.IsNull(r[0]));
    assertTrue(report.contains("[Aspose.ConvertFile]") && report.contains("HTTP 401"), report);
    assertFalse(Files.exists(dst));
  }

  @Test
  void convertWithAnEmptyFormatSendsNothing(@TempDir Path dir) throws Exception
  {
    Path src = Files.writeString(dir.resolve("a.csv"), "1;2"), dst = dir.resolve("a.pdf");
    IDVariant r = client("id-1", "secret-1").ConvertFile(new IDVariant(src.toString()), new IDVariant(""), new IDVariant(dst.toString()));
    // An empty format gives an empty string rather than null, and nothing is written.
    assertEquals("", r.stringValue());
    assertFalse(IDL.IsNull(r));
    assertFalse(Files.exists(dst));
  }
}
