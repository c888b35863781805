/*
 * A plain holder of strings with no checks. The level is a string too, so any number conversion is
 * left to whoever reads it.
 */
package com.evvanor.common.model;

/**
 * The game role that the game reports on create, level-up and data submission.
 */
public class QxRoleData {

    private String servceId, roleLevel, roleName;

    public String getServceId() {
        return servceId;
    }

    public void setServceId(String servceId) {
        this.servceId = servceId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
