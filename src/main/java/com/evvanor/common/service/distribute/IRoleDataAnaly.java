/*
 * Callbacks through which the game hands its current role to the channel on submission, creation
 * and level-up, each with the Activity in use.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;

import com.evvanor.common.model.QxRoleData;

/**
 * Role data the game reports to the channel.
 */
public interface IRoleDataAnaly {

    void submitGameData(Activity activity, QxRoleData data);

    void roleCreate(Activity activity, QxRoleData data);

    void roleLevelUpdate(Activity activity, QxRoleData data);
}
