/*
 * Room access to CollectBean rows: the collects property reads all of them, two queries look one
 * up by type and modelValue or by index, and insert, delete and update each act on a single bean.
 */
package com.melrirex.projectcommon.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrirex.projectcommon.bean.CollectBean

@Dao
interface ProgramCollectDao {

	/**
	 * Room implements this property getter as the query, so each read runs it against the database
	 * again.
	 */
	@get:Query("SELECT * FROM CollectBean")
	val collects: MutableList<CollectBean>

	@Query("SELECT * FROM CollectBean where type=:type and modelValue=:modelValue")
	fun queryCollectByTypeAndModel(type:Int,modelValue:String):CollectBean

	@Query("SELECT * FROM CollectBean where `index`=:index")
	fun queryCollectByIndex(index: Int): CollectBean

	/**
	 * A bean whose primary key matches a stored row replaces that row instead of failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(collectBean:CollectBean)

	@Delete
	fun deleteCollect(collectBean: CollectBean)

	@Update
	fun updateCollectInfo(collectBean:CollectBean)
}
