/*
 * Reads key/value settings from a classpath resource into an in-memory table, or directly from
 * plain or XML properties files on disk through java.util.Properties. loadProperties creates an
 * instance and fills its table through setProperty, and the instance getters read that same table.
 * The file-based static methods keep no state: each call loads the whole file, and the writers
 * store the whole file back with one key changed. Failures are swallowed and reported as a default
 * value, false or null.
 */
package brirolix.grasys.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class PropertiesUtils {
  /**
   * Hashtable rejects null keys and values, so setProperty with a null argument throws
   * NullPointerException.
   */
  public Hashtable properties = new Hashtable();

  public static PropertiesUtils loadProperties(String resource, boolean utf8) {
    try {
      // Any exception in this block prints a stack trace and makes the method return null; a
      // resource that getResourceAsStream cannot find is one such case.
      PropertiesUtils propertiesUtil = new PropertiesUtils();
      InputStream in = propertiesUtil.getClass().getResourceAsStream(resource);
      InputStreamReader isr;
      if (utf8) isr = new InputStreamReader(in, "utf-8");
      else isr = new InputStreamReader(in);

      char[] buf = new char[1024];
      int record = 0;
      StringBuffer sb = new StringBuffer();
      if (utf8) {
        while ((record = isr.read()) > -1) {
          sb.append((char) record);
        }
      } else {
        record = isr.read(buf, 0, buf.length);
        while (record != -1) {
          sb.append(buf, 0, record);
          record = isr.read(buf, 0, buf.length);
        }
      }
      String[] ps = StringUtils.split(sb.toString(), '\n', 0);
      for (int i = 0; i < ps.length; i++) {
        if (!ps[i].trim().startsWith("#")) {
          String[] ss = StringUtils.split(StringUtils.chomp(ps[i]), '=', 2);
          // A single non-blank piece becomes a key with an empty value; blank lines, and any piece
          // count other than one or two, add nothing.
          if (ss.length == 1 && ss[0].trim().length() > 0) {
            propertiesUtil.setProperty(ss[0], "");
          }
          if (ss.length == 2) {
            propertiesUtil.setProperty(ss[0].trim(), ss[1].trim());
          }
        }
      }
      return propertiesUtil;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public Enumeration getEnumeratedNames() {
    return this.properties.keys();
  }

  public String getProperty(String key) {
    try {
      String s = (String) this.properties.get(key);
      // A missing key yields "" rather than null; a null key or a non-String value throws inside
      // the try, and the key itself is returned instead.
      return s == null ? "" : s;
    } catch (Exception e) {
      return key;
    }
  }

  public int getPropertyCount() {
    return this.properties.size();
  }

  public String[] getPropertyNames() {
    String[] s = new String[this.properties.size()];
    Enumeration e = properties.keys();
    int i = 0;
    while (e.hasMoreElements()) {
      s[i++] = (String) e.nextElement();
    }
    return s;
  }

  public void setProperty(String key, String value) {
    this.properties.put(key, value);
  }

  public static String getProperty(String fileName, String key, String def) {
    Properties prop = new Properties();
    try {
      prop.load(new FileInputStream(fileName));
      // A missing or unreadable file leaves def as the result, and so does a key that is absent
      // from the file.
      if(!prop.isEmpty()) {
        def = prop.getProperty(key, def);
      }
    } catch (IOException ex) {
    }
    return def;
  }

  public static boolean setProperty(String fileName, String key, String value, String title) {
    Properties prop = new Properties();
    try {
      // Loading first keeps the file's other keys when store rewrites it; a missing file starts
      // from an empty set, and title is written as the header comment.
      if (new File(fileName).exists()) prop.load(new FileInputStream(fileName));
      prop.setProperty(key, value);
      prop.store(new FileOutputStream(fileName), title);
      return true;
    } catch (IOException ex) {
    }
    return false;
  }

  public static String readXMLPropertiesFile(String fileName, String key, String def) {
    Properties prop = new Properties();

    try {
      File file = new File(fileName);
      // Malformed XML raises InvalidPropertiesFormatException, which is an IOException, so def is
      // returned.
      prop.loadFromXML(new FileInputStream(file));
      if(!prop.isEmpty()) {
        def = prop.getProperty(key, def);
      }
    } catch (IOException ex) {
      ;
    }

    return def;
  }

  public static boolean writePropertyToXML(String fileName, String key, String val, String title, boolean isUtf8) {
    Properties prop = new Properties();

    try {
      File file = new File(fileName);
      // Existing entries are loaded so that the rewritten file keeps them alongside the new value.
      if (file.exists()) prop.loadFromXML(new FileInputStream(file));
      prop.setProperty(key, val);

        FileOutputStream fileOutputStream = new FileOutputStream(file);
        if (isUtf8) {
          prop.storeToXML(fileOutputStream, title, "UTF-8");
        } else {
          prop.storeToXML(fileOutputStream, title);
        }

        return true;
    } catch (IOException ex) {
      return false;
    }
  }
}
