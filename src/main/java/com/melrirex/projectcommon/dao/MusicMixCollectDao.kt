/*
 * Room access to MusicMixCollectBean rows; insert replaces any row with the same id, and delete
 * and update find their row by id.
 */
package com.melrirex.projectcommon.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrirex.projectcommon.bean.MusicMixCollectBean

@Dao
interface MusicMixCollectDao {
	/**
	 * Sorts ascending by position, so callers get rows in their stored position order.
	 */
	@Query("SELECT * FROM MusicMixCollectBean order by position")
	fun getAllMusic(): List<MusicMixCollectBean>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(beanMix: MusicMixCollectBean)

	@Delete
	fun deleteMusic(beanMix: MusicMixCollectBean)

	@Update
	fun updateMusic(beanMix: MusicMixCollectBean)
}
