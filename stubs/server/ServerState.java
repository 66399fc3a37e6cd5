// Replacement server (see ReplacementServer): the state every area shares. Accounts are keyed by the device id the
// app sends as `uiid`; folders by their password. Stored files live under the data folder and are served back at
// /files/<id>/<name>. Areas keep their own further state in their own classes.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServerState {

    static final String FILES_PATH = "/files/";

    public static final class Account {
        public final String uiid;
        public int keys;
        public int points;
        public String email = "";
        public String password = "";
        public String nickname = "";
        public String pushToken = "";
        public final Map<String, String> settings = new LinkedHashMap<String, String>();

        Account(String uiid) {
            this.uiid = uiid;
        }
    }

    public static final class StoredFile {
        public final int id;
        public final String name;
        public final File file;
        public final String url;

        StoredFile(int id, String name, File file) {
            this.id = id;
            this.name = name;
            this.file = file;
            this.url = ReplacementServer.BASE_URL + FILES_PATH + id + "/" + name;
        }
    }

    public static final class Folder {
        public final String password;
        public final String ownerUiid;
        public final long createdAt = System.currentTimeMillis();
        public boolean video;
        public boolean shared;
        public int storeMinutes;
        public int freeMinutes;
        public int keysForDownload;
        public int downloads;
        public final List<StoredFile> files = new ArrayList<StoredFile>();

        Folder(String password, String ownerUiid) {
            this.password = password;
            this.ownerUiid = ownerUiid;
        }
    }

    public final File dataDir;
    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    public final Map<String, Folder> folders = new LinkedHashMap<String, Folder>();
    private final Map<Integer, StoredFile> files = new LinkedHashMap<Integer, StoredFile>();
    private int nextFileId = 1;

    ServerState(File dataDir) {
        this.dataDir = dataDir;
    }

    /** The account of a device, made on its first request. */
    public Account account(String uiid) {
        Account account = accounts.get(uiid);
        if (account == null) {
            account = new Account(uiid);
            accounts.put(uiid, account);
        }
        return account;
    }

    public Folder newFolder(String password, String ownerUiid) {
        Folder folder = new Folder(password, ownerUiid);
        folders.put(password, folder);
        return folder;
    }

    /** Keeps a file's bytes and gives it an id and a URL. */
    public StoredFile storeFile(String name, byte[] data) throws IOException {
        int id = nextFileId++;
        File dir = new File(dataDir, String.valueOf(id));
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), data);
        StoredFile stored = new StoredFile(id, name, file);
        files.put(id, stored);
        return stored;
    }

    public void deleteFile(StoredFile stored) {
        files.remove(stored.id);
        stored.file.delete();
    }

    Reply serveFile(String path) throws IOException {
        String rest = path.substring(FILES_PATH.length());
        int slash = rest.indexOf('/');
        StoredFile stored;
        try {
            stored = files.get(Integer.parseInt(slash < 0 ? rest : rest.substring(0, slash)));
        } catch (NumberFormatException e) {
            stored = null;
        }
        if (stored == null || !stored.file.exists()) {
            return Reply.status(404, "NotFound");
        }
        String type = Files.probeContentType(stored.file.toPath());
        return Reply.bytes(type == null ? "application/octet-stream" : type, Files.readAllBytes(stored.file.toPath()));
    }
}
