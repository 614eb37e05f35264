/*
 * Reads userroles.properties from the console home once, in the constructor, and fails with
 * RoleRepositoryNotLoadedException when the file cannot be read. After that, the in-memory
 * Properties answers reads and holds staged changes until sync rewrites the whole file.
 * getRoleList reads roleservice.properties through PropertiesLoader on each call.
 */
package com.ibm.isclite.indus.service.roles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * The role repository as a file, userroles.properties in the console home: one line a user, the
 * user's roles comma separated.
 */
public class RoleServiceImpl implements RoleService {

    private final File repository = new File(System.getProperty("com.ibm.isclite.home"), "userroles.properties");
    private final Properties mappings = new Properties();

    public RoleServiceImpl() throws RoleRepositoryNotLoadedException {
        try (InputStream in = new FileInputStream(repository)) {
            mappings.load(in);
        } catch (IOException e) {
            throw new RoleRepositoryNotLoadedException("Cannot read " + repository, e);
        }
    }

    public synchronized Map getAllUsrRoleMaps() {
        Map all = new HashMap();
        for (String user : mappings.stringPropertyNames()) {
            all.put(user, split(mappings.getProperty(user)));
        }
        return all;
    }

    public synchronized void setUsrRoleMap(String user, Set roles) {
        if (roles == null) {
            mappings.remove(user);
            return;
        }
        // The roles are joined in the set's iteration order; the change reaches the file only when
        // sync runs.
        mappings.setProperty(user, String.join(",", roles));
    }

    public synchronized void sync() {
        try (OutputStream out = new FileOutputStream(repository)) {
            mappings.store(out, "users and their roles");
        } catch (IOException e) {
            // The interface's sync declares no checked exception, so a write failure surfaces as
            // an unchecked IllegalStateException.
            throw new IllegalStateException("Cannot write " + repository, e);
        }
    }

    public Set getRoleList() {
        return new TreeSet(split(PropertiesLoader.getProperties().getProperty("roles", "")));
    }

    private static Set split(String roles) {
        // Example: "admin , ,monitor" splits into "admin", "" and "monitor", and dropping ""
        // leaves {admin, monitor}; an empty string yields an empty set.
        Set set = new HashSet(Arrays.asList(roles.split("\\s*,\\s*")));
        set.remove("");
        return set;
    }
}
