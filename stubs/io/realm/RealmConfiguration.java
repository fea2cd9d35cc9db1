/*
 * Stand-in for Realm Java's RealmConfiguration (io.realm:realm-android-library): names the Realm file
 * (under the app's files dir) whose in-memory store Realm opens, and its write policy.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String path;
    private final String name;
    /**
     * The schemaVersion and deleteRealmIfMigrationNeeded values are only stored and returned.
     * Nothing is kept on disk, so no migration ever happens, while Realm Java checks the file's
     * schema version when it opens it.
     */
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final boolean allowWritesOnUiThread;
    private final boolean allowQueriesOnUiThread;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.path = new File(builder.directory, builder.name).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.allowWritesOnUiThread = builder.allowWritesOnUiThread;
        this.allowQueriesOnUiThread = builder.allowQueriesOnUiThread;
    }

    public String getPath() {
        return path;
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public boolean isAllowWritesOnUiThread() {
        return allowWritesOnUiThread;
    }

    public boolean isAllowQueriesOnUiThread() {
        return allowQueriesOnUiThread;
    }

    public static class Builder {
        private final File directory;
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private boolean allowWritesOnUiThread;
        private boolean allowQueriesOnUiThread = true;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                        + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.allowWritesOnUiThread = allow;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            this.allowQueriesOnUiThread = allow;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
