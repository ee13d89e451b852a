/*
 * Room access to the music table of MusicBean rows: list them all, insert one and replace any row
 * with the same id, or delete or update a row matched by its id.
 */
package com.melrirex.projectcommon.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melrirex.projectcommon.bean.MusicBean

@Dao
interface MusicDao {
	@Query("SELECT * FROM music")
	fun getAllMusic(): List<MusicBean>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(item: MusicBean)

	@Delete
	fun deleteMusic(item: MusicBean)

	@Update
	fun updateMusic(item: MusicBean)
}
