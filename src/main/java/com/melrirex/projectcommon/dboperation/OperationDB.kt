/*
 * Wraps the entityUserDeviceDao of the database AppDatabase.get returns for the app context in
 * short calls keyed by serial number or device id; each call runs on its caller's thread.
 */
package com.melrirex.projectcommon.dboperation

import com.melrirex.base.base.BaseApp
import com.melrirex.projectcommon.appdatabase.AppDatabase
import com.melrirex.projectcommon.bean.EntityUserDevice

/**
 * The local database as the view models use it: a visitor's chairs and the collections.
 */
class OperationDB {
    val db: AppDatabase = AppDatabase.get(BaseApp.appContext)

    fun addEntityUserDevice(device: EntityUserDevice) = db.entityUserDeviceDao().insertUserDevice(device)

    fun queryEntityUserDeviceBySn(sn: String): EntityUserDevice? = db.entityUserDeviceDao().loadAllEntityUserDeviceBySN(sn)

    fun queryEntityUserDeviceByDeviceID(deviceId: String): EntityUserDevice? =
        db.entityUserDeviceDao().loadAllEntityUserDeviceByDeviceID(deviceId)

    /**
     * A null device is skipped, not passed to the DAO.
     */
    fun updateEntityUserDevice(device: EntityUserDevice?) {
        if (device != null) db.entityUserDeviceDao().updateEntityUserDevice(device)
    }

    /**
     * Finds the row by serial first and deletes that entity; an unknown serial deletes nothing.
     */
    fun deleteEntityUserDeviceBySn(sn: String) {
        queryEntityUserDeviceBySn(sn)?.let { db.entityUserDeviceDao().deleteEntityUserDevice(it) }
    }
}
