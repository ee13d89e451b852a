/*
 * Room access to DiyBean rows: read them all, find one by index and typeCode, insert one and
 * replace any row with the same key, or delete or update one matched by primary key.
 */
package com.melrirex.projectcommon.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrirex.projectcommon.bean.DiyBean

@Dao
interface DiyProgramDao {

	@Query("SELECT * FROM DiyBean")
	fun getDiyBeans(): List<DiyBean>

	/**
	 * index is backquoted because INDEX is an SQL keyword, and the nullable result is null when no
	 * row matches.
	 */
	@Query("SELECT* FROM DiyBean where `index`=:index and typeCode=:typeCode")
	fun queryDiyByIndexAndCode(index: Int, typeCode: String): DiyBean?

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertItem(diyBean: DiyBean)

	@Delete
	fun deleteDiyInfo(diyBean: DiyBean)

	@Update
	fun updateDiyInfo(diyBean: DiyBean)
}
