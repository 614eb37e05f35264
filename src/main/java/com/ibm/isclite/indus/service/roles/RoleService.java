package com.ibm.isclite.indus.service.roles;

import java.util.Map;
import java.util.Set;

/**
 * The console's role repository: which roles each user holds.
 */
public interface RoleService {

    /** @return each user mapped to the set of the user's roles */
    Map getAllUsrRoleMaps();

    /** Stages a user's roles until sync; null roles drop the user. */
    void setUsrRoleMap(String user, Set roles);

    /** Writes the staged mappings to the repository. */
    void sync();

    /** @return the roles a user can be given */
    Set getRoleList();
}
