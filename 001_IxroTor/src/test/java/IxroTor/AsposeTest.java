package IxroTor;

import asposecloud.AsposeCloudStandIn;

import com.progamma.IDL;
import com.progamma.IDVariant;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class AsposeTest
{
  static AsposeCloudStandIn cloud;
  final MyWebEntryPoint frame = new MyWebEntryPoint();

  @BeforeAll
  static void start() throws Exception
  {
    cloud = new AsposeCloudStandIn("id-1", "secret-1", 0);
    System.setProperty("progamma.http.base", cloud.BaseUrl());
  }

  @AfterAll
  static void stop() { cloud.Stop(); }

  Aspose client(String id, String secret) { return Aspose.create(new IDVariant(id), new IDVariant(secret), frame, frame.IMDB); }

  @Test
  void createHoldsTheCredentials()
  {
    Aspose a = client("id-1", "secret-1");
    assertEquals("id-1", a.getCLIENTID().stringValue());
    assertEquals("secret-1", a.getSECRETID().stringValue());
  }

  @Test
  void tokenForTheRightCredentialsOnly()
  {
    IDVariant t1 = client("id-1", "secret-1").GetAuthenticationToken(), t2 = client("id-1", "secret-1").GetAuthenticationToken();
    assertFalse(IDL.IsNull(t1));
    assertNotEquals(t1, t2);
    PrintStream err = System.err;
    ByteArrayOutputStream report = new ByteArrayOutputStream();
    System.setErr(new PrintStream(report));
    try {
      assertTrue(IDL.IsNull(client("id-1", "wrong").GetAuthenticationToken()));
    } finally {
      System.setErr(err);
    }
    assertTrue(report.toString().contains("[Aspose.GetAuthenticationToken]") && report.toString().contains("invalid_client"), report.toString());
  }

  @Test
  void convertSendsTheFileAndSavesTheAnswer(@TempDir Path dir) throws Exception
  {
    Path src = dir.resolve("book.xlsx"), dst = dir.resolve("book.pdf");
    byte[] data = new byte[3000];
    for (int i = 0; i < data.length; i++)
      data[i] = (byte) (i * 7);
    Files.write(src, data);
    IDVariant r = client("id-1", "secret-1").ConvertFile(new IDVariant(src.toString()), new IDVariant("pdf"), new IDVariant(dst.toString()));
    assertEquals(dst.toString(), r.stringValue());
    assertArrayEquals(data, Files.readAllBytes(dst));
  }

  @Test
  void convertWithAnEmptyFormatSendsNothing(@TempDir Path dir) throws Exception
  {
    Path src = Files.writeString(dir.resolve("a.csv"), "1;2"), dst = dir.resolve("a.pdf");
    IDVariant r = client("id-1", "secret-1").ConvertFile(new IDVariant(src.toString()), new IDVariant(""), new IDVariant(dst.toString()));
    assertEquals("", r.stringValue());
    assertFalse(IDL.IsNull(r));
    assertFalse(Files.exists(dst));
  }
}
