/*
 * Room entity for the user_permission table, with one row per module entry; isActive is held as an
 * integer and the other columns as nullable strings.
 */
package com.norroria.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One module switch from the user sync, keyed by module identifier and module list name. */
@Entity(tableName = "user_permission")
public class BeanUserPermission {

    /**
     * With autoGenerate, an id of 0 on insert counts as unset, so SQLite assigns the next rowid.
     * Nothing here stops duplicate module rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String moduleName;
    private String moduleIdentifier;
    private String moduleLabel;
    private int isActive;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
    public String getModuleIdentifier() { return moduleIdentifier; }
    public void setModuleIdentifier(String moduleIdentifier) { this.moduleIdentifier = moduleIdentifier; }
    public String getModuleLabel() { return moduleLabel; }
    public void setModuleLabel(String moduleLabel) { this.moduleLabel = moduleLabel; }
    public int getIsActive() { return isActive; }
    public void setIsActive(int isActive) { this.isActive = isActive; }
}
