// Stand-in for Realm's RealmConfiguration (Realm's native library cannot load on the JVM):
// the database name and the modules added to it.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmConfiguration {
    private final String name;
    private final List<Object> modules;

    RealmConfiguration(String name, List<Object> modules) {
        this.name = name;
        this.modules = modules;
    }

    public String getRealmFileName() {
        return name;
    }

    public List<Object> getModules() {
        return modules;
    }

    public static class Builder {
        private String name = "default.realm";
        private final List<Object> modules = new ArrayList<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder addModule(Object module) {
            modules.add(module);
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, new ArrayList<>(modules));
        }
    }
}
