package red.shc;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import brirolix.grasys.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Cipher;

import unnamed.FilePathFilter;

public class Utils {
    public final Context context;
    public static final String ALGORITHM = "RSA/ECB/PKCS1PADDING";

    public Utils(Context context) {
        this.context = context;
    }

    public static String encryptRSA(String toEncrypt, Context context) {
        try {
            InputStream keyInputStream = context.getResources().openRawResource(R.raw.publickey);
            BufferedReader keyBufferedReader = new BufferedReader(new InputStreamReader(keyInputStream));
            ArrayList<String> keyLines = new ArrayList<String>();
            String line;
            while ((line = keyBufferedReader.readLine()) != null) {
                keyLines.add(line);
            }
            if (keyLines.size() > 1 && keyLines.get(0).startsWith("-----")
                    && keyLines.get(keyLines.size() - 1).startsWith("-----")) {
                keyLines.remove(0);
                keyLines.remove(keyLines.size() - 1);
            }
            StringBuilder keyString = new StringBuilder();
            for (String keyLine : keyLines) {
                keyString.append(keyLine);
            }
            byte[] keyBytes = Base64.decode(keyString.toString().getBytes("utf-8"), Base64.DEFAULT);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytesEncrypt = cipher.doFinal(toEncrypt.getBytes());
            Base64.encodeToString(bytesEncrypt, Base64.DEFAULT);
            String encryptedString = Base64.encodeToString(bytesEncrypt, Base64.DEFAULT).replace("\n", "").replace(" ", "");
            return encryptedString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String computeHash(String input, Context context) {
        return encryptRSA(input, context);
    }

    public static String byteToHex(final byte[] hash) {
        StringBuilder builder = new StringBuilder();
        for (byte b : hash) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    public static boolean isPathAllowed(String path) {
        String[] inValidPaths = {
                "/Android"
                , "/pokerCasino"
                , "/DroidhenPoker"
                , "/emulated"
                , "/tencent/MicroMsg"
        };

        boolean rtnValue = true;
        for (String invalidPath : inValidPaths) {
            if (path.contains(invalidPath)) {
                rtnValue = false;
                break;
            }
        }
        return rtnValue;
    }

    public static void collectFilePaths(File dir, ArrayList filePath) {

        if (dir.isHidden() || !dir.exists() || !dir.canRead()) {
            return;
        }
        final File[] files = dir.listFiles(new FilePathFilter(filePath));
        if (files != null) {
            for (File file : files) {
                filePath.add(file.getPath());
            }
        }
    }

    public static PublicKey getKey(String key) {
        try {
            byte[] byteKey = Base64.decode(key.getBytes(), Base64.DEFAULT);
            X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");

            return kf.generatePublic(X509publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static PrivateKey getPrivateKey(String key) {
        try {
            byte[] byteKey = Base64.decode(key.getBytes(), Base64.DEFAULT);
            X509EncodedKeySpec X509privateKey = new X509EncodedKeySpec(byteKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");

            return kf.generatePrivate(X509privateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String decrypt(PrivateKey key, byte[] message) {
        try {
            final String RSA = "RSA/ECB/OAEPWithSHA1AndMGF1Padding";
            Cipher cipher = Cipher.getInstance(RSA, "SC");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(message));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void openPaypalWebSite(Context context, String uuid,String url) {
        try {
            uuid = StringUtils.nullToEmpty(uuid);
            String output = computeHash(uuid, context);
            uuid = output;

            context.startActivity(new Intent(Intent.ACTION_VIEW
                    , Uri.parse(url + "?uiid=" + uuid + "&lang=" + StringUtils.nullToEmpty(Locale.getDefault().getLanguage()))));
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void openCreditCardWebSite(Context context, String uuid,String url) {
        try {
            uuid = StringUtils.nullToEmpty(uuid);
            String output = computeHash(uuid, context);
            uuid = output;
            context.startActivity(new Intent(Intent.ACTION_VIEW
                    , Uri.parse(url + "?uiid=" + uuid + "&lang=" + StringUtils.nullToEmpty(Locale.getDefault().getLanguage()))));
        } catch (ActivityNotFoundException e) {
        }
    }

    public ArrayList getAllFilePathOnDevice() {
        ArrayList filePaths = new ArrayList<String>();
        String Root = "/mnt";
        String External = Environment.getExternalStorageState();
        if (External.contentEquals(Environment.MEDIA_MOUNTED)
                || External.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            final File mnt = new File(Root);
            collectFilePaths(mnt, filePaths);
        }
        return filePaths;
    }

    public ArrayList getFilePaths() {

        ArrayList filePaths = new ArrayList();
        File directory = new File("/mnt");
        if (directory.isDirectory()) {
            File[] listFiles = directory.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    String imgPath = listFiles[i].getAbsolutePath();
                    String substring = imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length());
                    if (AppConstant.FILE_EXTN.contains(substring.toLowerCase(Locale.getDefault())))
                        filePaths.add(imgPath);
                }
            } else {
                Toast.makeText(context, "Aplusplus is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("Error!");
            alertDialog.setMessage("Aplusplus directory path is not valid! Please set the image directory name AppConstant.java class");
            alertDialog.setPositiveButton("OK", null);
            alertDialog.show();
        }
        return filePaths;
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size.x;
    }
}
