package com.melrirex.projectcommon.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.melrirex.projectcommon.bean.EntityUserDevice;

/**
 * 关系表userDevice表的Dao接口类
 *
 */

@Dao
public interface EntityUserDeviceDao {

    //插入
    @Insert(onConflict = OnConflictStrategy.REPLACE) //表示如果数据库里面有重复的就替换
    void insertUserDevice(EntityUserDevice... entityUserDevices);

    //删除
    @Delete
    void deleteEntityUserDevice(EntityUserDevice entityUserDevices);

    //更新
    @Update
    void updateEntityUserDevice(EntityUserDevice entityUserDevices);

    //查询信息  根据deviceId
    @Query("select * from table_user_device where deviceID = :deviceId")
    EntityUserDevice loadAllEntityUserDeviceByDeviceID(String deviceId);

    //查询信息  根据设备名称
    @Query("select * from table_user_device where DeviceName = :name")
    EntityUserDevice[] loadAllEntityUserDeviceByName(String name);

    //查询信息  根据SN
    @Query("select * from table_user_device where SN = :sn")
    EntityUserDevice loadAllEntityUserDeviceBySN(String sn);

}
